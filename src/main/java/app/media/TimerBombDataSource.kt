package app.media

import io.reactivex.rxjava3.core.Single

/** The timer bombs the app offers. */
interface TimerBombDataSource {
    /**
     * Items come untyped, so a wrong cast fails only when read.
     */
    fun getTimerBombs(): Single<List<Any>>
}
