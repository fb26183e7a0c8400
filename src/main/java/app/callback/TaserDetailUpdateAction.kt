/*
 * A single-argument callback for TaserDetailFragment whose argument type depends on the type code.
 * It takes a View for the back action, a TaserBackground for loading the backdrop, or a Boolean
 * for switching preview mode. The preview branch changes button visibility, system bars, content
 * margins and the target view's horizontal constraints in one pass.
 */
package app.callback

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import extensions.loadDrawable
import extensions.loadImage
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.TaserBackground
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.TaserDetailFragment
import extensions.hideSystemBars
import extensions.logEvent
import extensions.showFullScreenAd
import extensions.showSystemBars

class TaserDetailUpdateAction(
    private val fragment: TaserDetailFragment,
    private val type: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {

        when (type) {
            0 -> {
                // The cast only checks the argument; any non-View value throws here, before the ad
                // is requested.
                value as View

                // This is the same ad-then-back chain as TaserDetailRunnable type 0: the type 1
                // runnable given as follow-up navigates back.
                fragment.showFullScreenAd("full_play", TaserDetailRunnable(fragment, 1))
                fragment.logEvent("click_back_detailed_taser", null)
            }

            1 -> {
                val background = value as TaserBackground
                with(fragment) {
                    with(binding) {
                        // An id of 0 selects the bundled default drawable; every other id loads
                        // the image from the background's url.
                        if (background.id == 0) {
                            ivBackground.loadDrawable(R.drawable.default_gun_bg)
                        } else {
                            loadImage(ivBackground, background.url)
                        }
                    }
                }
            }

            else -> {
                val isPreview = value as Boolean

                with(fragment) {
                    with(binding) {
                        if (isPreview) {
                            // isInvisible keeps the button's space in the layout, so hiding it
                            // does not move its neighbours.
                            btnSetBackground.isInvisible = true
                            btnExpand.loadDrawable(R.drawable.btn_minimize)
                            // Preview hides the system bars and swaps the expand icon for the
                            // minimize icon; leaving preview restores both.
                            fragment.hideSystemBars()
                        } else {
                            btnSetBackground.isVisible = true
                            btnExpand.loadDrawable(R.drawable.btn_expand)
                            fragment.showSystemBars()
                        }
                        // Preview uses _0dp vertically and _34dp horizontally, while normal mode
                        // uses _80dp and _72dp. getDimension returns pixels as a float, which
                        // toInt truncates.
                        val layoutParams = contentLayout.layoutParams as ConstraintLayout.LayoutParams
                        val topAndBottom =
                            requireContext().resources.getDimension(if (isPreview) R.dimen._0dp else R.dimen._80dp)
                                .toInt()
                        val startAndEnd =
                            requireContext().resources.getDimension(if (isPreview) R.dimen._34dp else R.dimen._72dp)
                                .toInt()
                        layoutParams.topMargin = topAndBottom
                        layoutParams.bottomMargin = topAndBottom
                        layoutParams.rightMargin = startAndEnd
                        layoutParams.leftMargin = startAndEnd
                        // Assigning layoutParams back is what makes the view lay out again with
                        // the changed margins.
                        contentLayout.layoutParams = layoutParams
                        // Re-anchor the target between the guides that match the current mode
                        val startAnchor = if (isPreview) startAnchorOn else startAnchorOff
                        val endAnchor = if (isPreview) endAnchorOn else endAnchorOff
                        // clone copies the root's current constraints, so only the target's start
                        // and end connections change when the set is applied.
                        val constraintSet = ConstraintSet()
                        constraintSet.clone(root)
                        constraintSet.connect(target.id, ConstraintSet.START, startAnchor.id, ConstraintSet.START)
                        constraintSet.connect(target.id, ConstraintSet.END, endAnchor.id, ConstraintSet.END)
                        constraintSet.applyTo(root)
                        root.setConstraintSet(null)
                        root.requestLayout()
                    }
                }
            }
        }
    }
}
