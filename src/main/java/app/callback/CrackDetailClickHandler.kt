/*
 * Handles two click actions of the crack detail screen, chosen by index: 0 calls the fragment's
 * back handler, and any other index opens a settings dialog for the wallpaper the fragment shows.
 */
package app.callback

import android.view.View
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.CrackDetailFragment

class CrackDetailClickHandler(
    val fragment: CrackDetailFragment,
    val index: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any {
        when(index) {
            0 -> {
                // The cast throws ClassCastException if the clicked value is not a View.
                value as View
                fragment.onBackClicked()
            }
            else -> {
                value as View
                val wallpaper = fragment.wallpaper
                val settingsDialog = app.ui.CrackSettingsDialogFragment(wallpaper)

                // The dialog's listener is a CrackDetailCallback with index 1 bound to this same
                // fragment.
                settingsDialog.listener = CrackDetailCallback(fragment, 1)
                // Shown through the child fragment manager, so the dialog is tied to this
                // fragment's lifecycle.
                settingsDialog.show(fragment.childFragmentManager, null)
            }
        }
        return Unit
    }
}
