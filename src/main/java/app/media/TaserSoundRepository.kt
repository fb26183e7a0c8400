package app.media

import com.pelnemex.bomb.gun.sound.simulator.prank.data.local.BundledListReader
import io.reactivex.rxjava3.core.Single

/** Reads the taser sound list shipped with the app; each call returns a fresh stream. */
class TaserSoundRepository : TaserSoundDataSource {
    /**
     * Read at subscription time, not at this call. Each subscriber reads again.
     */
    override fun getTaserSounds(): Single<List<Any>> = Single.fromCallable(BundledListReader(6))
}
