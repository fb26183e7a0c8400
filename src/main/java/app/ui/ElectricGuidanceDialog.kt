/*
 * Shows a guidance popup with one close button, wired to CallbackDispatcher kind 7, and logs that
 * the popup was shown.
 */
package app.ui

import androidx.viewbinding.ViewBindings
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import base.BaseDialog
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.databinding.DialogElectricGuidanceBinding
import extensions.logEvent
import extensions.setOnSingleClickListener

class ElectricGuidanceDialog : BaseDialog<DialogElectricGuidanceBinding>() {

    override fun inflateBinding() {
        val inflate: View = layoutInflater.inflate(R.layout.dialog_electric_guidance, null, false)
        // j holds the id being looked up, so the exception names the first missing view.
        var j = R.id.btn_close
        val btnClose = ViewBindings.findChildViewById<View>(inflate, R.id.btn_close) as TextView?
        if (btnClose != null) {
            j = R.id.tv_body
            val tvBody = ViewBindings.findChildViewById<View>(inflate, R.id.tv_body) as TextView?
            if (tvBody != null) {
                j = R.id.tv_title
                val tvTitle = ViewBindings.findChildViewById<View>(inflate, R.id.tv_title) as TextView?
                if (tvTitle != null) {
                    // tv_body and tv_title must be present, but only the root and the close button
                    // go into the binding.
                    this.binding = DialogElectricGuidanceBinding(inflate as LinearLayout, btnClose)
                    btnClose.setOnSingleClickListener(CallbackDispatcher(this, 7))
                    // Logged on each successful inflateBinding call.
                    logEvent("osv_popup_off_electric_fire", null)
                    return
                }
            }
        }
        // A layout lacking any of the three views fails here with the resource name of the missing
        // id.
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(j))
    }
}
