package app.media

import com.pelnemex.bomb.gun.sound.simulator.prank.data.local.BundledListReader
import io.reactivex.rxjava3.core.Single

/** Reads the gun list shipped with the app; each call returns a fresh stream. */
class GunRepository : GunDataSource {
    /**
     * fromCallable defers reading to subscription time. Each subscriber reads the list again.
     */
    override fun getGuns(): Single<List<Any>> = Single.fromCallable(BundledListReader(0))
}
