package app.wallpaper

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.os.VibrationEffect

/**
 * * This is the Vibrations class, which is responsible for vibrating the device.
 */
class Vibrations(application: Application) {

    val vibrator by lazy {
        application.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    /**
     * * This function will vibrate the device for the length specified.If 'canDo' is true and the
     * vibrator has a vibrator, it will vibrate.
     *
     * @param length The time the vibration will last.
     * @param canDo True if the device should vibrate, false otherwise.
     */
    fun vibrate(length: Long, canDo: Boolean) {
        // hasVibrator is checked first so devices without the hardware do nothing; a false canDo
        // skips the lazy service lookup entirely.
        if (canDo && vibrator.hasVibrator()) {
            // VibrationEffect-based vibrate exists only from API 26 (O); older releases fall back
            // to the deprecated millisecond overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(
                    VibrationEffect.createOneShot(
                        length, VibrationEffect.DEFAULT_AMPLITUDE
                    )
                )
            } else {
                vibrator.vibrate(length)
            }
        }
    }

}
