/*
 * Reads string and long values by key from the shared Firebase Remote Config instance on every
 * call.
 */
package remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Reads the app's remote config values. */
class RemoteConfigReader {

    fun getString(key: String): String = FirebaseRemoteConfig.getInstance().getString(key)

    fun getLong(key: String): Long? = FirebaseRemoteConfig.getInstance().getLong(key)
}
