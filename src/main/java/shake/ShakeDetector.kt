package shake

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager

/**
 * The accelerometer of [activity] and the listener that calls [onShake] on a shake; the screen
 * registers [listener] for [sensor] while shaking should fire.
 */
class ShakeDetector(activity: Activity, onShake: () -> Any?) {
    val sensorManager = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    val sensor: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    val listener = app.wallpaper.ShakeListener { onShake() }
}
