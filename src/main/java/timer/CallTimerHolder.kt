package timer

import android.os.CountDownTimer

/** The incoming call's ring timer, kept so the waiting-call screen can cancel it. */
object CallTimerHolder {
    /**
     * A single process-wide slot: storing a new timer drops the old reference without cancelling
     * the old timer.
     */
    var countDownTimer: CountDownTimer? = null
}
