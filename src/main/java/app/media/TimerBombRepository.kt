package app.media

import com.pelnemex.bomb.gun.sound.simulator.prank.data.local.BundledListReader
import io.reactivex.rxjava3.core.Single

/** Reads the timer bomb list shipped with the app; each call returns a fresh stream. */
class TimerBombRepository : TimerBombDataSource {
    /**
     * Read at subscription time, not at this call. Each subscriber reads again.
     */
    override fun getTimerBombs(): Single<List<Any>> = Single.fromCallable(BundledListReader(7))
}
