package app.playback

import com.inmobi.media.P

class DispatchRunnable(
    val kind: Int,
    val callback: () -> Unit
) : Runnable {
    override fun run() {
        val cb = callback
        // Kinds 0 and 1 run the callback inline; 2 and any other value hand it to P.
        when (kind) {
            0 -> cb.invoke()
            1 -> cb.invoke()
            2 -> P.b(cb)
            else -> P.a(cb)
        }
    }
}
