package app.callback

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.databinding.TaserDetailBinding
import app.util.loadImage
import app.util.loadImageRes
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.TaserBackground
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.TaserDetailFragment
import kotlin.jvm.internal.g0_2

/**
 * One action per type: 0 takes a View, 1 a TaserBackground, and any other value a Boolean preview
 * flag. An argument of the wrong kind throws ClassCastException.
 */
class TaserDetailUpdateAction(
    private val fragment: TaserDetailFragment,
    private val type: Int
) : Function1<Any?, Unit> {
    override fun invoke(p: Any?) {

        when (type) {
            0 -> {
                val view = p as View

                g0_2.S(fragment, "full_play", TaserDetailRunnable(fragment, 1))
                g0_2.d0(fragment, "click_back_detailed_taser", null)
            }

            1 -> {
                val background = p as TaserBackground
                with(fragment) {
                    with(binding as TaserDetailBinding) {
                        // Id 0 selects the bundled default drawable instead of loading a URL.
                        if (background.id == 0) {
                            ivBackground.loadImageRes(R.drawable.default_gun_bg)
                        } else {
                            ivBackground.loadImage(background.url)
                        }
                    }
                }
            }

            else -> {
                val isPreview = p as Boolean

                with(fragment) {
                    with(binding as TaserDetailBinding) {
                        if (isPreview) {
                            btnSetBackground.isInvisible = true
                            btnExpand.loadImageRes(R.drawable.btn_minimize)
                            g0_2.B(fragment)
                        } else {
                            btnSetBackground.isVisible = true
                            btnExpand.loadImageRes(R.drawable.btn_expand)
                            g0_2.U(fragment)
                        }
                        val layoutParams = contentLayout.layoutParams as ConstraintLayout.LayoutParams
                        // Preview drops the top and bottom margins from 80dp to 0dp and narrows
                        // the side margins from 72dp to 34dp.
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
                        // The params are assigned back so the changed margins take effect.
                        contentLayout.layoutParams = layoutParams
                        // Re-anchor the target between the guides that match the current mode
                        val startAnchor = if (isPreview) startAnchorOn else startAnchorOff
                        // The On anchors are used in preview and the Off anchors otherwise.
                        val endAnchor = if (isPreview) endAnchorOn else endAnchorOff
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
