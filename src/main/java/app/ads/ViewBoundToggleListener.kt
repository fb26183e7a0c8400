/*
 * Saves the radio group's choice in the debugger activity's preferences as a boolean, which is
 * true only when the "on" button is checked.
 */
package app.ads

import android.widget.RadioGroup
import com.veltelix.ads.ads.VeltelixConfigDebuggerActivity
import com.pelnemex.bomb.gun.sound.simulator.prank.R

class ViewBoundToggleListener(private val activity: VeltelixConfigDebuggerActivity) :
    RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        if (checkedId == R.id.radioShowViewBoundOn) {
            activity.lazyConfigStore.value.prefs.value.edit()
                .putBoolean("pref_show_native_view_bound", true)
                .apply()
        } else {
            // Any other id stores false, including -1, which RadioGroup reports when the check is
            // cleared; apply() writes in the background.
            activity.lazyConfigStore.value.prefs.value.edit()
                .putBoolean("pref_show_native_view_bound", false)
                .apply()
        }
    }
}
