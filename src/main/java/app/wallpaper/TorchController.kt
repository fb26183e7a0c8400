/*
 * Holds the camera service, the id of the first listed camera (empty when the device lists none)
 * and the blink job that TorchBlinkCoroutine cancels.
 */
package app.wallpaper

import android.app.Application
import android.content.Context
import android.hardware.camera2.CameraManager

import kotlinx.coroutines.Job

class TorchController(application: Application) {

    val cameraManager: CameraManager

    @JvmField var blinkJob: Job? = null

    val cameraId: String

    init {
        val systemService = application.getSystemService(Context.CAMERA_SERVICE)
        cameraManager = systemService as CameraManager
        val cId = cameraManager.cameraIdList.firstOrNull()
        cameraId = cId ?: ""
    }

}
