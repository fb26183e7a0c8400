/*
 * Runs a callback chosen by kind: direct call, or through P.
 */
package app.playback

import com.inmobi.media.P

class DispatchRunnable(
    val kind: Int,
    val callback: () -> Unit
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> callback.invoke()
            1 -> callback.invoke()
            // Kind 2 uses P.b; kinds above 2 use P.a.
            2 -> P.b(callback)
            else -> P.a(callback)
        }
    }
}
