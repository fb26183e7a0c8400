/*
 * Performs one of two version checks, chosen by kind, against the view model's preferences. Kind 0
 * tells whether the installed version differs from the one stored at the last call; any other kind
 * fetches update details from remote config and returns them with a flag saying whether to prompt.
 * Both kinds write preferences, so a second call can give a different answer.
 */
package viewmodel

import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.UpdateInfo
import remoteconfig.RemoteConfigReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.concurrent.Callable

class UpdateInfoCallable(val viewModel: AppUpdateViewModel, val kind: Int) : Callable<Any> {
    override fun call(): Any {

        return when (kind) {
            0 -> {

                val appPreferences = viewModel.preferences

                val currentVersionName = appPreferences.getString("current_version_name")
                val currentVersionCode = appPreferences.sharedPreferences.getInt("current_version_code", 0)
                // On first run the stored name is empty, so this is false; a stored code that
                // differs while the name matches gives true.
                val isCurrentVersionChanged =
                    currentVersionName.isNotEmpty() && currentVersionCode != 0 && (currentVersionName != "1.4.6" || currentVersionCode != 45)

                appPreferences.putString("current_version_name", "1.4.6")
                appPreferences.putInt(45, "current_version_code")

                isCurrentVersionChanged

            }
            else -> {
                val updateJson = RemoteConfigReader().getString("update_app_info")
                val updateInfo = if (updateJson.isEmpty()) {
                    UpdateInfo()
                } else {
                    val moshiBuilder = Moshi.Builder()
                    moshiBuilder.add(KotlinJsonAdapterFactory())
                    moshiBuilder.build().adapter(UpdateInfo::class.java).fromJson(updateJson) ?: UpdateInfo()
                }

                val appPreferences = viewModel.preferences
                val latestVersionName = appPreferences.getString("latest_version_name")
                val latestVersionCode = appPreferences.sharedPreferences.getInt("latest_version_code", 0)
                // With nothing stored, the remote version is compared with the built-in one;
                // otherwise with the last one saved, so a stored code 46 against a remote 47 gives
                // true.
                val isLatestVersionChanged = if (latestVersionName.isEmpty() && latestVersionCode == 0) "1.4.6" != updateInfo.versionName || 45 != updateInfo.versionCode else latestVersionName != updateInfo.versionName || latestVersionCode != updateInfo.versionCode
                val shouldUpdate = updateInfo.enabled && isLatestVersionChanged
                // Saved only when prompting, so the same remote version prompts just once.
                if (shouldUpdate) {
                    appPreferences.putString("latest_version_name", updateInfo.versionName)
                    appPreferences.putInt(updateInfo.versionCode, "latest_version_code")
                }
                Pair(updateInfo, shouldUpdate)
            }
        }
    }
}
