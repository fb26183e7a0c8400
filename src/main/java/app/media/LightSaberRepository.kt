package app.media

import app.settings.SettingsStore
import com.pelnemex.bomb.gun.sound.simulator.prank.data.local.BundledListReader
import io.reactivex.rxjava3.core.Single

/**
 * Reads the light saber list shipped with the app; each call returns a fresh stream. It is built
 * with the settings store, which the list itself does not read.
 */
class LightSaberRepository(val settings: SettingsStore) : LightSaberDataSource {
    /**
     * Read at subscription time on the subscribing scheduler. The settings play no part.
     */
    override fun getLightSabers(): Single<List<Any>> = Single.fromCallable(BundledListReader(1))
}
