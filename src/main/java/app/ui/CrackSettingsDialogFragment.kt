/*
 * Builds a three-button dialog for picking where a crack wallpaper goes. onOptionSelected maps the
 * pressed view's id to a WallpaperMode, passes it to listener when one is set and then dismisses.
 * inflateBinding must store binding before it returns, because BaseDialog.onCreateView uses
 * binding.root as the dialog's view.
 */
package app.ui

import android.view.View
import base.BaseDialog
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.CrackWallpaper
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.WallpaperMode
import com.pelnemex.bomb.gun.sound.simulator.prank.databinding.DialogCrackSettingsBinding
import extensions.setOnSingleClickListener

/**
 * Asks where [wallpaper] is set: home screen, lock screen or both; the chosen WallpaperMode goes
 * to [listener].
 */
class CrackSettingsDialogFragment(val wallpaper: CrackWallpaper) : BaseDialog<DialogCrackSettingsBinding>() {

    /**
     * Null until a caller sets it; while it is null, a choice only dismisses the dialog. The
     * return value is ignored.
     */
    var listener: ((Any?) -> Any?)? = null

    companion object {
        fun onOptionSelected(dialog: CrackSettingsDialogFragment, view: View) {
            val mode = when (view.id) {
                R.id.btn_lock_screen -> WallpaperMode.LOCK_SCREEN
                R.id.btn_both -> WallpaperMode.BOTH
                else -> WallpaperMode.HOME_SCREEN
            }
            dialog.listener?.invoke(mode)
            dialog.dismiss()
        }
    }

    override fun inflateBinding() {
        val newBinding = DialogCrackSettingsBinding.inflate(layoutInflater, null, false)
        this.binding = newBinding
        newBinding.btnHomeScreen.setOnSingleClickListener(FunctionAdapter(this, 7))
        newBinding.btnLockScreen.setOnSingleClickListener(FunctionAdapter(this, 8))
        newBinding.btnBoth.setOnSingleClickListener(FunctionAdapter(this, 9))
    }
}
