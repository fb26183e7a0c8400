package app.core

import android.os.CountDownTimer

/** The running timer of the electric / fire layer, kept so the layer can cancel it when it closes. */
object ElectricFireTimerHolder {
    /**
     * There is one process-wide slot. Storing a new timer drops the reference to the old one
     * without cancelling it.
     */
    var timer: CountDownTimer? = null
}
