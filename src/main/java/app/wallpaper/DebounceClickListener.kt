/*
 * Click listener that forwards a click only when at least 500 ms of uptime have passed since the
 * last forwarded click.
 */
package app.wallpaper

import android.os.SystemClock
import android.view.View

class DebounceClickListener(val onClickAction: (View) -> Unit) :
    View.OnClickListener {
    var lastClickTime: Long = 0

    val intervalMs: Int = 500

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < intervalMs) return
        lastClickTime = now
        onClickAction(v)
    }
}
