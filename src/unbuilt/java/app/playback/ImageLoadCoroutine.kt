/*
 * Loads an asset's bitmap off the caller's context, then updates the view.
 */
package app.playback

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import kotlinx.coroutines.withContext

suspend fun imageLoadCoroutine(
    holder: ImageHolder,
    imageView: ImageView
) {
    val loader = holder.loader
    val url = holder.asset.url
    // Runs on the loader's dispatcher; execution returns to the caller's context afterwards.
    val bitmap: Bitmap? = withContext(loader.dispatcher) {
        loader.loadBitmap(url)
    }
    bitmap?.let { imageView.setImageBitmap(it) }
    // Shown even when loading returned null.
    imageView.visibility = View.VISIBLE
}
