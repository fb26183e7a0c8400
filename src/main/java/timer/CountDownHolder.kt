package timer

import android.os.CountDownTimer

/** The timer bomb's countdown, kept so the screen can cancel it when it stops. */
object CountDownHolder {
    /**
     * A single process-wide slot: storing a new timer drops the old reference without cancelling
     * the old timer.
     */
    var timer: CountDownTimer? = null
}
