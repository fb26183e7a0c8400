/*
 * A Glide transformation that shrinks a bitmap by a sampling factor and then blurs it. It blurs
 * with RenderScript and, if that throws RSRuntimeException, with BlurWorker passes on a shared
 * executor.
 */
package app.ads

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RSRuntimeException
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class BlurTransformation(config: LoaderConfig) : BitmapTransformation() {

    /**
     * The radius comes from config.timeoutSeconds and the sampling from config.retryCount.
     */
    private val context: Context? = config.context
    private val radius: Float = config.timeoutSeconds
    private val sampling = config.retryCount

    /**
     * Radius and sampling are part of the cache key, so different settings never share cached
     * results.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(
            "BlurTransformation(radius=$radius, sampling=$sampling)".toByteArray(Key.CHARSET)
        )
    }

    public override fun transform(
        pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int
    ): Bitmap {
        var sample = sampling
        // A sampling of 0 picks one automatically. For 1000x500, min is 2 and max is 200; halving
        // from 500x250 takes sample to 2, because 125 is not above 200.
        if (sample == 0) {
            val width = toTransform.width
            val height = toTransform.height
            val min = if (width < height) height / width else width / height
            val max = 100 * min
            if (height <= max && width <= max) {
                sample = 1
            } else {
                val halfHeight = height / 2
                val halfWidth = width / 2
                sample = 1
                while (halfHeight / sample > max && halfWidth / sample > max) {
                    sample *= 2
                }
            }
        }
        // The output is the source size divided by the sample, e.g. 500x250 for sample 2.
        val width = toTransform.width / sample
        val height = toTransform.height / sample
        val dest = pool.get(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(dest)
        val scale = 1f / sample
        // Scaling the canvas by 1/sample draws the whole source into the smaller bitmap, and the
        // filter flag smooths that downscale.
        canvas.scale(scale, scale)
        val paint = Paint().apply { flags = Paint.FILTER_BITMAP_FLAG }
        canvas.drawBitmap(toTransform, 0f, 0f, paint)

        return try {
            // The blurred result is copied back into dest, and every RenderScript object is
            // destroyed before dest is returned.
            val rs = RenderScript.create(context!!.applicationContext)
            val allocIn = Allocation.createFromBitmap(rs, dest, Allocation.MipmapControl.MIPMAP_NONE, 1)
            val allocOut = Allocation.createTyped(rs, allocIn.type)
            val blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            blur.setRadius(radius)
            blur.setInput(allocIn)
            blur.forEach(allocOut)
            allocOut.copyTo(dest)
            allocOut.destroy()
            blur.destroy()
            allocIn.destroy()
            rs.destroy()
            dest
        } catch (e: RSRuntimeException) {
            e.printStackTrace()
            // The fallback splits the pixel array between one worker per thread count, each given
            // its index.
            val numCores = BlurTables.threadCount
            val w = dest.width
            val h = dest.height
            val pixels = IntArray(w * h)
            dest.getPixels(pixels, 0, w, 0, 0, w, h)
            val workersVertical = ArrayList<BlurWorker>(numCores)
            val workersHorizontal = ArrayList<BlurWorker>(numCores)
            for (i in 0 until numCores) {
                workersVertical.add(BlurWorker(w, h, radius.toInt(), numCores, pixels, i, 1))
                workersHorizontal.add(BlurWorker(w, h, radius.toInt(), numCores, pixels, i, 2))
            }
            try {
                // invokeAll waits for every vertical worker before the horizontal pass begins, so
                // the second pass sees finished columns.
                BlurTables.executor.invokeAll(workersVertical)
                BlurTables.executor.invokeAll(workersHorizontal)
            } catch (ie: InterruptedException) {
                // An interrupted blur leaves no bitmap to return
                throw NullPointerException("blur(...) must not be null")
            }
            // The fallback returns a new bitmap built from the pixel array, not the pooled dest.
            Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888)
        }
    }
}
