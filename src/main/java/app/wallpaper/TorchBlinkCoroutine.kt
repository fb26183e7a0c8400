/*
 * Runs one torch flash as a coroutine block: the torch turns on, stays on for 50 ms, the
 * controller's blink job is cancelled, and the torch turns off; camera errors are printed and
 * skipped.
 */
package app.wallpaper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class TorchBlinkCoroutine(val torch: TorchController) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            torch.cameraManager.setTorchMode(torch.cameraId, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        delay(50L)

        // The blink job is cancelled before the torch goes off.
        val job: Job? = torch.blinkJob
        // If this block is itself running as blinkJob, cancelling does not stop the torch-off
        // below, since no suspension point follows.
        job?.cancel(null)

        try {
            torch.cameraManager.setTorchMode(torch.cameraId, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
