package utils

import android.os.CountDownTimer

/**
 * Counts [millisInFuture] down in one-second ticks, handing [onTick] the milliseconds left and
 * running [onFinish] at the end.
 */
class SimpleCountDownTimer(
    millisInFuture: Long,
    private val onTick: (Long) -> Unit,
    private val onFinish: () -> Unit,
) : CountDownTimer(millisInFuture, 1000L) {

    /**
     * Given the milliseconds left, e.g. about 9000 one second into a 10000 ms count.
     */
    override fun onTick(millisUntilFinished: Long) = onTick.invoke(millisUntilFinished)

    override fun onFinish() = onFinish.invoke()
}
