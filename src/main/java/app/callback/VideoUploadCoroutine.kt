/*
 * Accepts a video only if the given length is in range, then runs AddVideoCoroutine on IO, swaps
 * the add-video controls for a thumbnail and a clear button, and stores the resulting Uri and its
 * measured duration in callModel.
 */
package app.callback

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.View
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.AddNewCallModelFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import extensions.loadImage
import extensions.showToast

suspend fun uploadVideo(
    videoLength: Long,
    fragment: AddNewCallModelFragment,
    uri: Uri,
    scope: CoroutineScope
) {
    // Only videos longer than 3 s and shorter than 90 s are accepted.
    if (videoLength !in 3001 until 90000) {
        fragment.showToast("Invalid video")
        return
    } else {
        val videoUri: Uri =
            scope.async(Dispatchers.IO, block = AddVideoCoroutine(fragment, uri, null) as suspend CoroutineScope.() -> Uri).await()
        fragment.binding.ivAddVideo.visibility = View.GONE
        fragment.binding.tvAddVideo.visibility = View.GONE
        fragment.binding.ivClearVideo.visibility = View.VISIBLE
        loadImage(videoUri, fragment.binding.btnUploadVideo)
        fragment.binding.btnUploadVideo.visibility = View.VISIBLE

        // requireContext throws if the fragment is no longer attached when the IO work finishes.
        val ctx: Context = fragment.requireContext()
        val retriever = MediaMetadataRetriever()
        val durationMs = try {
            retriever.setDataSource(ctx, videoUri)
            retriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_DURATION
            )?.toLongOrNull() ?: 0L
        } finally {
            // Released even when setDataSource or extraction throws.
            retriever.release()
        }
        // The stored duration is read from the returned Uri, not taken from videoLength, and is 0
        // when the metadata is missing or not a number.
        fragment.callModel.duration = durationMs
        fragment.callModel.video = videoUri.toString()
    }
}
