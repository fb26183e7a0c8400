// Stand-in for the in-house ad wrapper's app-open ad manager (left out of the build): it shows no ad.
package app.openad

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver

class AppOpenManager(application: Application) : DefaultLifecycleObserver {
    var isSuppressed = false

    companion object {
        @JvmField
        var instance: AppOpenManager? = null
    }
}
