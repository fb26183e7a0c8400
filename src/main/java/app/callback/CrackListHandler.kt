/*
 * Callback for the crack wallpaper list screen, keyed by index: 0 navigates back and logs a
 * back-click event; other indexes refresh the adapter.
 */
package app.callback

import android.view.View
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.CrackListFragment
import extensions.logEvent
import extensions.navigateBack

class CrackListHandler(
    val fragment: CrackListFragment,
    val index: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any {
        when(index) {
            0 -> {
                value as View

                fragment.navigateBack()
                fragment.logEvent("click_back_crack_wallpaper", null)
            }
            else -> {
                // Unchecked element type; a value that is not a List throws ClassCastException.
                val wallpapers = value as List<*>

                (fragment.adapter).updateItems(wallpapers)
            }
        }
        return Unit
    }
}
