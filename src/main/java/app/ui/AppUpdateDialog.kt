/*
 * Shows an update prompt whose two buttons either close it or send the user to the app's store
 * page. inflateBinding builds the binding by hand and wires both buttons to FunctionAdapter kinds
 * 0 and 1, which route back into handleClick. observeState feeds the state of a view model shared
 * with the parent fragment into CallbackDispatcher kind 6. The dialog must be a child of another
 * fragment, because the view model's owner comes from requireParentFragment.
 */
package app.ui

import androidx.viewbinding.ViewBindings
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import base.BaseDialog
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.databinding.DialogAppUpdateBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.AppUpdateViewModel
import extensions.logEvent
import extensions.setOnSingleClickListener

class AppUpdateDialog : BaseDialog<DialogAppUpdateBinding>() {
    /**
     * This is a Lazy rather than a delegate, so the view model is resolved on the first value read
     * in observeState. Its owner is the parent fragment, so the instance lives in the parent's
     * store.
     */
    val viewModel = viewModel<AppUpdateViewModel>(ownerProducer = { requireParentFragment() })

    companion object {
        // Both buttons share this handler, which branches on the clicked view's id; any other id
        // does nothing.
        fun handleClick(dialog: AppUpdateDialog, view: View) {
            when(view.id) {
                R.id.btn_cancel -> {
                    dialog.dismiss()
                    dialog.logEvent("click_cancel_update", null)
                }

                R.id.btn_update -> {
                    val context = dialog.context
                    if (context != null) {
                        val packageName = context.packageName
                        try {
                            val intent = Intent(Intent.ACTION_VIEW)
                            val uri = Uri.parse("market://details?id=" + packageName)
                            intent.setData(uri)
                            // startActivity throws when no installed app handles the market URI.
                            // The catch keeps the click from crashing, and the event is still
                            // logged and the dialog closed.
                            context.startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    dialog.logEvent("click_update_app", null)
                    dialog.dismiss()
                }
            }
        }
    }

    override fun inflateBinding() {
        val inflate: View = layoutInflater.inflate(R.layout.dialog_app_update, null, false)
        // j holds the id of the view being looked up, so the exception below names the first one
        // that is missing.
        var j = R.id.btn_cancel
        val btnCancel = ViewBindings.findChildViewById<View>(inflate, R.id.btn_cancel) as TextView?
        if (btnCancel != null) {
            j = R.id.btn_update
            val btnUpdate = ViewBindings.findChildViewById<View>(inflate, R.id.btn_update) as TextView?
            if (btnUpdate != null) {
                j = R.id.iv_item
                // iv_item and tv_desc must exist, though only the buttons and the title are stored
                // in the binding.
                val ivItem = ViewBindings.findChildViewById<View>(inflate, R.id.iv_item) as ImageView?
                if (ivItem != null) {
                    j = R.id.tv_desc
                    val tvDesc = ViewBindings.findChildViewById<View>(inflate, R.id.tv_desc) as TextView?
                    if (tvDesc != null) {
                        j = R.id.tv_title
                        val tvTitle = ViewBindings.findChildViewById<View>(inflate, R.id.tv_title) as TextView?
                        if (tvTitle != null) {
                            this.binding = DialogAppUpdateBinding(inflate as LinearLayout, btnCancel, btnUpdate, tvTitle)
                            btnCancel.setOnSingleClickListener(FunctionAdapter(this, 0))
                            this.binding!!.btnUpdate.setOnSingleClickListener(FunctionAdapter(this, 1))
                            logEvent("osv_dialog_update", null)
                            return
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(j))
    }

    override fun observeState() {
        val updateViewModel = this.viewModel.value
        updateViewModel.state.observe(this) { CallbackDispatcher(this, 6)(it) }
    }
}
