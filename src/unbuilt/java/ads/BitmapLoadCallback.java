/*
 * Handles the outcome of one image load within a batch. A loaded bitmap goes either into the
 * shared ImageRef cache or onto the ImageRef itself, and missing dimensions are filled in from the
 * bitmap. A mismatch between declared and loaded sizes is logged and reported. All callbacks of a
 * batch share one AtomicInteger; each success or error decrements it, and the callback that brings
 * it to zero calls onFinished(true).
 */
package ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.util.LruCache;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import images.ImageRef;
import logging.DebugLogger;

public final class BitmapLoadCallback implements ImageLoadListener {
    public final BannerAd owner;

    public final ImageBatchCallback listener;

    /**
     * Loads still outstanding in the batch, shared with the sibling callbacks; onFinished fires
     * only on the decrement that reaches exactly zero.
     */
    public final AtomicInteger pendingCount;

    public final Context context;

    public final String url;

    public final ImageRef imageData;

    public BitmapLoadCallback(
            BannerAd owner, ImageRef imageData, String url, Context context,
            AtomicInteger pendingCount, ImageBatchCallback listener) {

        this.owner = owner;
        this.imageData = imageData;
        this.url = url;
        this.context = context;
        this.pendingCount = pendingCount;
        this.listener = listener;
    }

    @Override
    public void onError() {
        // An error still counts as finished, and the batch reports true whether or not any image
        // loaded.
        if (pendingCount.decrementAndGet() == 0) {
            listener.onFinished(true);
        }
    }

    @Override
    public void onSuccess(Object result) {
        Bitmap bitmap = (Bitmap) result;
        ImageRef imageData = this.imageData;
        // Cached refs keep the bitmap in the cache under their url, and a null result removes any
        // stale entry; uncached refs hold the bitmap directly, so a null result clears it.
        if (imageData.cached) {
            LruCache cache = ImageRef.cache;
            if (bitmap == null) {
                cache.remove(imageData.url);
            } else {
                cache.put(imageData.url, bitmap);
            }
        } else {
            imageData.bitmap = bitmap;
        }
        // A null bitmap has no size to check; it still counts toward the batch.
        if (bitmap == null) {
            onError();
            return;
        }

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        // A zero in either declared dimension replaces both with the bitmap's size. For example,
        // declared 0 x 250 and a loaded 300 x 250 become 300 x 250, and no mismatch is reported.
        if (imageData.height == 0 || imageData.width == 0) {
            imageData.height = bitmapHeight;
            imageData.width = bitmapWidth;
        }

        int imageWidth = imageData.width;
        int imageHeight = imageData.height;
        // Report a mismatch between the declared and the loaded image size
        if (imageWidth != bitmapWidth || imageHeight != bitmapHeight) {

            // For example, declared 320 x 50 against a loaded 640 x 100 is reported, but the
            // bitmap is still kept and counted as a success.
            String message = String.format(Locale.getDefault(),
                    "JSON image params (%d x %d) differ than loaded bitmap params (%d x %d)",
                    imageWidth, imageHeight, bitmapWidth, bitmapHeight);

            if (DebugLogger.enabled) {
                Log.w("[myTarget]", DebugLogger.format(null, message));
            }

            BannerAd bannerAd = this.owner;
            // getClass() throws a NullPointerException here if owner is null, before the report is
            // built.
            bannerAd.getClass();
            ErrorReport errorReport = new ErrorReport("Bad value");
            errorReport.message = message;
            // A negative slot id is clamped to 0 in the report code.
            errorReport.code = Math.max(bannerAd.slotId, 0);
            errorReport.url = this.url;
            errorReport.source = bannerAd.placementId;
            errorReport.report(context);
        }

        if (pendingCount.decrementAndGet() == 0) {
            listener.onFinished(true);
        }
    }
}
