/*
 * Asks the user to confirm discarding changes and holds the discard callback. onCreateView builds
 * the binding by hand, onViewCreated wires the cancel and discard buttons to
 * DiscardDialogClickListener kinds 0 and 1, and onStart sizes the window. setCancelable(false)
 * keeps back presses and outside touches from closing it.
 */
package app.ui

import androidx.viewbinding.ViewBindings
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.callback.FragmentCallbackReference
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.databinding.DiscardChangeBinding

class DiscardChangeDialog(discardCallback: FragmentCallbackReference? = null) : DialogFragment() {
    /**
     * Set in onCreateView, which either assigns it or throws, so the !! reads in onViewCreated
     * hold.
     */
    var binding: DiscardChangeBinding? = null
    // Rebuilt without arguments after a rotation or a process restore, the dialog discards for the
    // AddNewCallModelFragment that shows it.
    val discardCallback: () -> Unit = discardCallback ?: { FragmentCallbackReference(requireParentFragment(), 0)() }

    override fun onCreateView(
        inflater: LayoutInflater, viewGroup : ViewGroup?, bundle: Bundle?
    ): View {

        // Inflates with the fragment's own layoutInflater and no parent, ignoring the inflater
        // argument. The root must be a ConstraintLayout or the cast below fails.
        val rootView =  layoutInflater.inflate(R.layout.fragment_dialog_discard_change, null, false)
        // missingViewId tracks the id being looked up, so the exception names the first view not
        // found.
        var missingViewId = R.id.btn_cancel
        val btnCancel = ViewBindings.findChildViewById<View>(rootView, R.id.btn_cancel) as ImageView?
        if (btnCancel != null) {
            missingViewId = R.id.btn_discard
            val btnDiscard = ViewBindings.findChildViewById<View>(rootView, R.id.btn_discard) as TextView?
            if (btnDiscard != null) {
                missingViewId = R.id.tv_title_dialog
                val tvTitle = ViewBindings.findChildViewById<View>(rootView, R.id.tv_title_dialog) as TextView?
                if (tvTitle != null) {
                    val newBinding = DiscardChangeBinding(rootView as ConstraintLayout, btnCancel, btnDiscard, tvTitle)
                    this.binding = newBinding
                    return newBinding.root
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingViewId))
    }

    override fun onStart() {
        super.onStart()
        // The width comes from the system resources' display metrics, not from this dialog's
        // context.
        val displayMetrics = Resources.getSystem().getDisplayMetrics()
        val rect = Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)
        val width : Float = rect.width().toFloat()
        // Dialog takes 92% of the screen width.
        val percentage = 92f / 100
        // For a 1080 px wide screen, 1080 times 0.92 gives 993.6, which toInt truncates to 993 px.
        val dialogWidth : Float = width * percentage
        val dialog = getDialog()
        // With no dialog or no window yet, the size is left unchanged.
        if (dialog != null) {
            val window = dialog.getWindow()
            if (window != null) {
                // The height follows the content.
                window.setLayout(dialogWidth.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding!!.btnCancel.setOnClickListener(DiscardDialogClickListener(this, 0))
        binding!!.btnDiscard.setOnClickListener(DiscardDialogClickListener(this, 1))
        this.setCancelable(false)
    }
}
