package utils

import android.os.CountDownTimer

/** The video call's running timer, kept so the call screen can cancel it. */
object InCallTimerHolder {
    /**
     * A single process-wide slot: storing a new timer drops the old reference without cancelling
     * the old timer.
     */
    var countDownTimer: CountDownTimer? = null
}
