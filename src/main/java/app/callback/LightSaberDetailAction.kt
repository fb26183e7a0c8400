/*
 * Handles two LightSaberDetailFragment callbacks through one function. Kind 0 shows a Background
 * in the fragment's ivBackground image, and any other kind toggles the saber on a click.
 */
package app.callback

import android.view.View
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Background
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.LightSaberDetailFragment
import extensions.loadDrawable
import extensions.loadImage

class LightSaberDetailAction(private val fragment: LightSaberDetailFragment, private val kind: Int) : (Any?) -> Any {

    override operator fun invoke(value: Any?): Any {
        // The value must match the kind, a Background for 0 and a View otherwise, or the cast
        // throws; the result is always Unit.
        when (kind) {
            0 -> {
                showBackground((value as Background))
                return Unit
            }
            else -> {
                onSaberClick((value as View))
                return Unit
            }
        }
    }

    // Background id 0 uses the bundled default image
    private fun showBackground(background: Background) {
        (fragment.binding).ivBackground.let { image ->
            if (background.id == 0) image.loadDrawable(R.drawable.default_gun_bg) else loadImage(image, background.imageUrl)
        }
    }

    /**
     * The clicked view is not used, so every click simply toggles the saber.
     */
    private fun onSaberClick(view: View) {
        fragment.toggleSaber()
    }
}
