/*
 * Chooses load data for content URIs in one of three modes set by type. Type 0 fetches the file
 * behind any accepted URI, 1 serves small image thumbnails, and any other type serves small video
 * thumbnails. handles and buildLoadData both route to canHandleUri and buildLoadDataForUri, where
 * type makes the choice. The thumbnail modes return null when a request falls outside their
 * limits.
 */
package app.imageloading

import android.content.Context
import android.net.Uri

import decoder.VideoFrameDecoder
import keys.ModelKey
import options.LoadOptions
import thumbnail.ImageThumbnailQuery
import thumbnail.ThumbnailFetcher
import thumbnail.VideoThumbnailQuery

class UriModelLoader(context: Context, val type: Int) : DataLoader {
    // The thumbnail loaders keep only the application context.
    val context: Context =
        if (type == 1 || type == 2) context.applicationContext else context

    /**
     * All branches make the same call; the mode switch happens inside buildLoadDataForUri.
     */
    override fun buildLoadData(uri: Any?, width: Int, height: Int, options: LoadOptions): BaseParam? {
        return when (type) {
            0 -> buildLoadDataForUri(uri as Uri, width, height, options)
            1 -> buildLoadDataForUri(uri as Uri, width, height, options)
            else -> {
                buildLoadDataForUri(uri as Uri, width, height, options)
            }
        }
    }

    override fun handles(uri: Any?): Boolean {
        return when (type) {
            0 -> canHandleUri(uri as Uri)
            1 -> canHandleUri(uri as Uri)
            else -> canHandleUri(uri as Uri)
        }
    }

    fun buildLoadDataForUri(uri: Uri, width: Int, height: Int, options: LoadOptions): BaseParam? {
        return when (type) {
            0 -> BaseParam(
                ModelKey(uri),
                MediaStoreFileFetcher(context, uri)
            )
            1 -> {
                // A thumbnail is built only for bounded sizes: neither dimension may be
                // Integer.MIN_VALUE, and the request must fit within 512×384. So 200×200
                // qualifies, while 600×300 or 300×400 returns null.
                if ((width != Integer.MIN_VALUE && height != Integer.MIN_VALUE) && (width <= 512 && height <= 384)) {
                    return BaseParam(
                        ModelKey(uri),
                        ThumbnailFetcher.create(
                            context,
                            uri,
                            ImageThumbnailQuery(context.contentResolver)
                        )
                    )
                }
                return null
            }
            else -> {
                var loadData: BaseParam? = null
                if ((width != Integer.MIN_VALUE && height != Integer.MIN_VALUE) && (width <= 512 && height <= 384)) {
                    // Video thumbnails are used only when the target-frame option is explicitly
                    // -1; an absent option or any other frame gives null.
                    val targetFrame = options.get(VideoFrameDecoder.TARGET_FRAME) as Long?
                    if (targetFrame != null && targetFrame == -1L) {
                        loadData = BaseParam(
                            ModelKey(uri),
                            ThumbnailFetcher.create(
                                context,
                                uri,
                                VideoThumbnailQuery(context.contentResolver)
                            )
                        )
                    }
                }
                return loadData
            }
        }
    }

    fun canHandleUri(uri: Uri): Boolean {
        when (type) {
            // Type 0 accepts any URI passing the shared check. Image mode also requires that no
            // path segment be 'video', and video mode requires one that is, so the two thumbnail
            // modes never accept the same URI.
            0 -> return kotlin.jvm.internal.l_2.p(uri)
            1 -> {
                // Matching is by whole segment, so a segment such as 'videos' does not count.
                return kotlin.jvm.internal.l_2.p(uri) && !uri.pathSegments.contains("video")
            }
            else -> {
                if (!kotlin.jvm.internal.l_2.p(uri) || !uri.pathSegments.contains("video")) {
                    return false
                }
            }
        }
        return true
    }
}
