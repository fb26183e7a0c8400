/*
 * A Runnable whose kind picks the action: 0 ends the call on the owning InCallFragment, and any
 * other value binds a camera preview to that fragment's lifecycle using its provider future and
 * camera selector.
 */
package app.callback

import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.InCallFragment

class CameraBindRunnable(
    val owner: InCallFragment,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                owner.endCall()
            }

            else -> {
                val provider: ProcessCameraProvider = owner.cameraProviderFuture.get()
                val preview = Preview.Builder().build()
                // Returns without binding anything when the fragment's view binding is already
                // gone or the preview view has no surface provider.
                val previewView = owner._binding?.pvCamera ?: return
                val surfaceProvider = previewView.surfaceProvider ?: return
                preview.setSurfaceProvider(surfaceProvider)
                try {
                    // Unbinding everything first leaves this preview as the only use case bound to
                    // the provider; binding errors are printed and otherwise ignored.
                    provider.unbindAll()
                    provider.bindToLifecycle(
                        owner,
                        owner.cameraSelector,
                        preview
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
    }
}
