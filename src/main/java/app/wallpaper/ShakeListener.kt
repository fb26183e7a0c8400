/*
 * Turns accelerometer readings into shake callbacks. Each reading is converted to g, and its
 * magnitude is compared with 2.7 g. A shake fires at most once per 200 ms.
 */
package app.wallpaper

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

class ShakeListener(val onShake : () -> Unit) : SensorEventListener {

    override fun onSensorChanged(event: SensorEvent) {
        val sensitivity = 2.7f

        val values = event.values
        val gX = values[0] / SensorManager.GRAVITY_EARTH
        val gY = values[1] / SensorManager.GRAVITY_EARTH
        val gZ = values[2] / SensorManager.GRAVITY_EARTH

        // total acceleration measured in g
        val acceleration = Math.sqrt((gZ * gZ + (gY * gY + gX * gX)).toDouble()).toFloat()

        if (acceleration > sensitivity) {
            val now = System.currentTimeMillis()
            // Example: a shake fires at 1000 ms; a strong reading at 1150 ms is ignored because
            // 1000 + 200 > 1150, and one at 1200 ms fires.
            if (lastShakeTime + minIntervalMs > now) return
            lastShakeTime = now
            onShake()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    var lastShakeTime = 0L
    var minIntervalMs = 200L
}
