package app.media

import io.reactivex.rxjava3.core.Single

/** Reads the timer bomb list shipped with the app; each call returns a fresh stream. */
class Notifier : Storage {
    override fun getTimerBombs(): Single<List<Any>> = Single.fromCallable(com.facebook.n_2(7))
}
