// Stand-in for the in-house ad wrapper's local config store (not in the tree; DependencyFactory kinds 0 and 4 built
// it): the preferences file the config debugger writes.
package app.config

import android.content.Context
import com.veltelix.ads.ads.VeltelixConfigDebuggerActivity

class AdsConfigStore(val activity: VeltelixConfigDebuggerActivity) {
    val prefs = lazy { activity.getSharedPreferences("VeltelixAdsLocalConfig", Context.MODE_PRIVATE) }
}
