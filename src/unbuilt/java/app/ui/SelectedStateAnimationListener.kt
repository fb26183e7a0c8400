/*
 * Keeps a view's selected state in step with an animation: selected when it starts and cleared
 * when it ends. Both type branches do the same thing, so the type passed by ScaleAnimationStarter
 * does not change the result.
 */
package app.ui

import android.view.View
import android.view.animation.Animation

class SelectedStateAnimationListener(view: View, type: Int) : AnimationListenerBase() {
    val type: Int = type
    val view: View = view

    override fun onAnimationEnd(animation: Animation) {
        when (type) {
            0 -> {
                view.setSelected(false)
            }
            else -> {
                view.setSelected(false)
            }
        }
    }

    override fun onAnimationStart(animation: Animation) {
        when (type) {
            0 -> {
                view.setSelected(true)
            }
            else -> {
                view.setSelected(true)
            }
        }
    }
}
