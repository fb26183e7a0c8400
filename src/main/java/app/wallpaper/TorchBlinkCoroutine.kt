package app.wallpaper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class TorchBlinkCoroutine(val editor: UpdateChecker) : suspend (CoroutineScope) -> Unit {

    /**
     * Switches the torch on for about 50 ms. Camera errors are printed and skipped, so the off
     * step still runs.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            editor.cameraManager.setTorchMode(editor.cameraId, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        delay(50L)

        // The finish job is cancelled before the torch goes off.
        val job: Job? = editor.onFinish
        job?.cancel(null)

        try {
            editor.cameraManager.setTorchMode(editor.cameraId, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
