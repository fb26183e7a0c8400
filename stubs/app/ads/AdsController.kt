// Stand-in for the in-house ad wrapper's controller (left out of the build): holds the app-open manager.
package app.ads

import android.content.Context
import app.openad.AppOpenManager

class AdsController private constructor(context: Context) {
    val appOpenManager: AppOpenManager = AppOpenManager(context.applicationContext as android.app.Application)

    companion object {
        private var controller: AdsController? = null

        fun getInstance(context: Context): AdsController =
            controller ?: AdsController(context).also {
                controller = it
                AppOpenManager.instance = it.appOpenManager
            }
    }
}
