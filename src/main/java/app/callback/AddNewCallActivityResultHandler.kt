/*
 * Handles the results of activities launched from the add-call form. Type 0 treats the returned
 * URI as an avatar pick, and any other type treats it as a video pick. Both branches ignore every
 * result code except RESULT_OK. Each hands its follow-up work to a coroutine in the fragment's
 * lifecycleScope.
 */
package app.callback

import android.app.Activity
import android.media.MediaMetadataRetriever
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.AddNewCallModelFragment
import kotlinx.coroutines.launch

class AddNewCallActivityResultHandler(private val fragment: AddNewCallModelFragment, private val type: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {

        when (type) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data?.data
                    // The URI is nullable here and is passed to pickAvatar as it is, together with
                    // the launched coroutine's scope.
                    fragment.lifecycleScope.launch { fragment.pickAvatar(this, data) }
                }
            }

            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val uri = result.data?.data!!
                    // The retriever is released in finally, so it is freed even when setDataSource
                    // throws; the exception still propagates.
                    val retriever = MediaMetadataRetriever()
                    val durationText = try {
                        retriever.setDataSource(fragment.requireContext(), uri)
                        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    } finally {
                        retriever.release()
                    }
                    // Missing or non-numeric duration metadata becomes 0. For example, "12500"
                    // gives 12500L milliseconds, while null gives 0L.
                    val duration = durationText?.toLongOrNull() ?: 0L
                    fragment.lifecycleScope.launch { uploadVideo(duration, fragment, uri, this) }
                }
            }
        }
    }
}
