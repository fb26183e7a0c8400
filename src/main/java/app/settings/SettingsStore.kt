/*
 * Wraps the private "app_settings" shared preferences. The getters fall back to 0 and to an empty
 * string. Each setter writes one key with apply(), which returns before the write reaches disk.
 */
package app.settings

import android.content.Context
import android.content.SharedPreferences

/** The app's saved settings and state (language, switches, versions, chosen backgrounds). */
class SettingsStore(context: Context) {

    @JvmField
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)

    /**
     * An unset key reads as 0, the same as a stored 0.
     */
    fun getInt(key: String): Int = sharedPreferences.getInt(key, 0)

    fun getString(key: String): String = sharedPreferences.getString(key, "") ?: ""

    fun putString(key: String, value: String) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    fun putInt(value: Int, key: String) {
        sharedPreferences.edit().putInt(key, value).apply()
    }

    fun putData(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    /** True until Home has been shown once. */
    fun isFirstTimeUsing(): Boolean = sharedPreferences.getBoolean("first_time_using", true)

    /**
     * The context argument is not read; only the flag is stored.
     */
    fun setFirstTimeUsing(context: Context, firstTime: Boolean) {
        putData("first_time_using", firstTime)
    }
}
