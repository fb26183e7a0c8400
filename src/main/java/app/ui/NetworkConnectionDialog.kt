/*
 * Tells the user there is no connection and offers two buttons: one closes the dialog and one
 * opens the system connectivity settings. Both go through FunctionAdapter kinds 3 and 4 into
 * handleClick. onResume rechecks the network, so returning from settings with a working connection
 * dismisses the dialog.
 */
package app.ui

import androidx.viewbinding.ViewBindings
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import base.BaseDialog
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.databinding.DialogNetworkConnectionBinding
import stats.ConnectionDialogCounter
import extensions.isNetworkAvailable
import extensions.setOnSingleClickListener

class NetworkConnectionDialog : BaseDialog<DialogNetworkConnectionBinding>() {
    companion object {
        /**
         * The settings button leaves the dialog open; onResume closes it later if the network came
         * back. Ids other than the two buttons are ignored.
         */
        fun handleClick(dialog: NetworkConnectionDialog, view: View) {
            val viewId = view.id
            if (viewId == R.id.btn_close) {
                dialog.dismiss()
            } else {
                if (viewId == R.id.btn_setting) {
                    val activity = dialog.getActivity()
                    if (activity != null) {
                        try {
                            // On Android 10 and later the connectivity settings panel is used;
                            // older versions open the Wi-Fi settings screen.
                            val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY)
                            } else {
                                Intent(Settings.ACTION_WIFI_SETTINGS)
                            }
                            activity.startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    override fun inflateBinding() {
        val inflate: View = layoutInflater.inflate(R.layout.dialog_network_connection, null, false)
        var j = R.id.btn_close
        val btnClose = ViewBindings.findChildViewById<View>(inflate, R.id.btn_close) as ImageView?
        if (btnClose != null) {
            j = R.id.btn_setting
            val btnSetting = ViewBindings.findChildViewById<View>(inflate, R.id.btn_setting) as TextView?
            if (btnSetting != null) {
                val newBinding = DialogNetworkConnectionBinding(inflate as LinearLayout, btnClose, btnSetting)
                this.binding = newBinding
                // Incremented on each successful inflateBinding, before the click listeners are
                // set.
                ConnectionDialogCounter.shownCount++
                newBinding.btnClose.setOnSingleClickListener(FunctionAdapter(this, 3))
                this.binding!!.btnSetting.setOnSingleClickListener(FunctionAdapter(this, 4))
                return
            }
        }
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(j))
    }

    override fun onResume() {
        super.onResume()
        // This check also runs on first show, so the dialog closes at once if isNetworkAvailable
        // already reports true.
        if (isNetworkAvailable()) {
            this.dismiss()
        }
    }
}
