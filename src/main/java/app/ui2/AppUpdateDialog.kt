package app.ui2

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ads.DependencyFactory
import app.ui.CallbackDispatcher
import base.BaseDialog
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import databinding.DialogAppUpdateBinding
import kotlin.jvm.internal.g0_2
import livedata.ObserverAdapter
import viewmodel.AdConfig2
import views.ViewLookup

/**
 * Dialog offering an app update. Both buttons route through FunctionAdapter kinds 0 and 1, which
 * end in handleClick.
 */
class AppUpdateDialog : BaseDialog<DialogAppUpdateBinding>() {
    val viewModel = g0_2.I(DependencyFactory(this, 10))

    companion object {
        // Picks the action by the clicked view's id, so kind 0 and kind 1 behave the same. Ids
        // other than the two buttons do nothing.
        fun handleClick(dialog: AppUpdateDialog, view: View) {
            when(view.id) {
                R.id.btn_cancel -> {
                    dialog.dismiss()
                    g0_2.d0(dialog, "click_cancel_update", null)
                }

                R.id.btn_update -> {
                    // With no context nothing is launched, but the event is still logged and the
                    // dialog still dismissed.
                    val context = dialog.context
                    if (context != null) {
                        val packageName = context.packageName
                        try {
                            val intent = Intent("android.intent.action.VIEW")
                            val uri = Uri.parse("market://details?id=" + packageName)
                            intent.setData(uri)
                            context.startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    g0_2.d0(dialog, "click_update_app", null)
                    dialog.dismiss()
                }
            }
        }
    }

    override fun inflateBinding() {
        val inflate: View = layoutInflater.inflate(R.layout.dialog_app_update, null, false)
        // j always holds the id being looked up, so the exception below names the first view that
        // is missing.
        var j = R.id.btn_cancel
        val btnCancel = ViewLookup.findChild(R.id.btn_cancel, inflate) as TextView?
        if (btnCancel != null) {
            j = R.id.btn_update
            val btnUpdate = ViewLookup.findChild(R.id.btn_update, inflate) as TextView?
            if (btnUpdate != null) {
                j = R.id.iv_item
                // ivItem and tvDesc are required to exist even though the binding does not keep
                // them.
                val ivItem = ViewLookup.findChild(R.id.iv_item, inflate) as ImageView?
                if (ivItem != null) {
                    j = R.id.tv_desc
                    val tvDesc = ViewLookup.findChild(R.id.tv_desc, inflate) as TextView?
                    if (tvDesc != null) {
                        j = R.id.tv_title
                        val tvTitle = ViewLookup.findChild(R.id.tv_title, inflate) as TextView?
                        if (tvTitle != null) {
                            // The layout root must be a LinearLayout, or this cast throws
                            // ClassCastException.
                            this.binding = DialogAppUpdateBinding(inflate as LinearLayout, btnCancel, btnUpdate, tvTitle)
                            com.bumptech.glide.d_2.t0(btnCancel, FunctionAdapter(this, 0))
                            com.bumptech.glide.d_2.t0(this.binding!!.btnUpdate, FunctionAdapter(this, 1))
                            g0_2.d0(this, "osv_dialog_update", null)
                            return
                        }
                    }
                }
            }
        }
        val str = "Missing required view with ID: "
        val resources = inflate.getResources()
        val resourceName = resources.getResourceName(j)
        val result = str.plus(resourceName)
        throw NullPointerException(result)
    }

    override fun observeState() {
        val objectValue = this.viewModel.value as AdConfig2
        objectValue.state.e(this, ObserverAdapter(2, CallbackDispatcher(this, 6)))
    }
}
