package app.wallpaper

import pn.Cancellable
import pn.WorkScope

import app.playback.CoroutineLauncher

class TorchBlinkCoroutine(val editor: UpdateChecker) : suspend (WorkScope) -> Unit {

    /**
     * Switches the torch on for about 50 ms. Camera errors are printed and skipped, so the off
     * step still runs.
     */
    override suspend fun invoke(scope: WorkScope) {
        try {
            editor.cameraManager.setTorchMode(editor.cameraId, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        CoroutineLauncher.delay(50L)

        // The finish job is cancelled before the torch goes off.
        val job: Cancellable? = editor.onFinish
        job?.cancel(null)

        try {
            editor.cameraManager.setTorchMode(editor.cameraId, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
