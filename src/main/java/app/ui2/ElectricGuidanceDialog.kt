package app.ui2

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.CallbackDispatcher
import base.BaseDialog
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import databinding.DialogElectricGuidanceBinding
import kotlin.jvm.internal.g0_2
import views.ViewLookup

/**
 * Guidance popup with a single close button.
 */
class ElectricGuidanceDialog : BaseDialog<DialogElectricGuidanceBinding>() {

    override fun inflateBinding() {
        val inflate: View = layoutInflater.inflate(R.layout.dialog_electric_guidance, null, false)
        // j follows the lookup order, so the exception reports the first missing view.
        var j = R.id.btn_close
        val btnClose = ViewLookup.findChild(R.id.btn_close, inflate) as TextView?
        if (btnClose != null) {
            j = R.id.tv_body
            val tvBody = ViewLookup.findChild(R.id.tv_body, inflate) as TextView?
            if (tvBody != null) {
                j = R.id.tv_title
                // tv_body and tv_title must exist even though the binding keeps only the root and
                // btnClose.
                val tvTitle = ViewLookup.findChild(R.id.tv_title, inflate) as TextView?
                if (tvTitle != null) {
                    this.binding = DialogElectricGuidanceBinding(inflate as LinearLayout, btnClose)
                    com.bumptech.glide.d_2.t0(btnClose, CallbackDispatcher(this, 7))
                    g0_2.d0(this, "osv_popup_off_electric_fire", null)
                    return
                }
            }
        }
        val str = "Missing required view with ID: "
        val resources = inflate.getResources()
        val resourceName = resources.getResourceName(j)
        val result = str.plus(resourceName)
        throw NullPointerException(result)
    }
}
