package app.ui

import android.view.View

/**
 * Buttons of DiscardChangeDialog: kind 0 closes it, kind 1 closes it and discards the changes.
 */
class DiscardDialogClickListener(private val dialog: DiscardChangeDialog, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // Dismisses first, so the callback runs while the dialog is already closing.
        dialog.dismiss()
        if (kind == 1) dialog.discardCallback()
    }
}
