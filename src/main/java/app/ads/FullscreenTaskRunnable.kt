/*
 * Delayed task for FullscreenNativeFragment: types 0 and 1 start its countdown once, and any other
 * type shows the close button.
 */
package app.ads

class FullscreenTaskRunnable(
    private val owner: FullscreenNativeFragment,
    private val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> if (!owner.countdownStarted) owner.startCountdown()
            1 -> if (!owner.countdownStarted) owner.startCountdown()
            else -> owner.setupAdViews()
        }
    }
}
