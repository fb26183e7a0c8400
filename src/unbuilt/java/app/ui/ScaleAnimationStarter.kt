/*
 * Runnable that, when run, scales its view from normal size to 1.5 times over 500 ms using
 * ScaleInterpolator. It attaches a SelectedStateAnimationListener that marks the view selected
 * while the animation plays. Both type branches build the same animation and pass their own code
 * to the listener.
 */
package app.ui

import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

class ScaleAnimationStarter(view: View, type: Int) : Runnable {
    val type: Int = type
    val duration: Int = 500
    val view: View = view

    override fun run() {
        var animation: Animation
        when (type) {
            0 -> {
                // Pivots of 0.5 relative to self keep the centre fixed. A 100 px wide view reaches
                // 150 px, growing 25 px on each side.
                animation = ScaleAnimation(
                    1.0f, 1.5f, 1.0f, 1.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
                )
                animation.setInterpolator(ScaleInterpolator())
                animation.setDuration(duration.toLong())
                animation.setAnimationListener(SelectedStateAnimationListener(view, 0))
                view.startAnimation(animation)
            }
            else -> {
                animation = ScaleAnimation(
                    1.0f, 1.5f, 1.0f, 1.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
                )
                animation.setInterpolator(ScaleInterpolator())
                animation.setDuration(duration.toLong())
                animation.setAnimationListener(SelectedStateAnimationListener(view, 1))
                view.startAnimation(animation)
            }
        }
    }
}
