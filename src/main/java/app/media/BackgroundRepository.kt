/*
 * Exposes background data as deferred RxJava Singles, each running its work in a callable only
 * when subscribed. getBackgroundList maps a bundled read into Background objects, and
 * getSelectedBackground reuses that list, zipping it with a value read through this repository.
 */
package app.media

import app.calls.PairCallable
import app.combining.BackgroundStateCombiner
import app.mapping.MappersDefault
import app.settings.SettingsStore
import app.suppliers.SourceCallable
import com.pelnemex.bomb.gun.sound.simulator.prank.data.local.BundledListReader
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Background
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class BackgroundRepository(
    val settings: SettingsStore,
) : GunBackgroundDataSource {
    override fun getBackgroundList(): Single<List<Background>> =
        Single.fromCallable(BundledListReader(2)).map(
            MappersDefault.BACKGROUND_LIST,
        )


    /**
     * Runs the callable as a Completable, and only after it completes emits the value supplied by
     * BackgroundResultMapper; if the callable throws, the Single fails instead.
     */
    override fun selectBackground(background: Background): Single<Background> =
        Completable.fromCallable(
                PairCallable(6, this, background),
            ).toSingle(
            BackgroundResultMapper(
                background,
                0,
            ),
        )


    override fun getBundledBackgrounds(): Single<List<Any>> =
        Single.fromCallable(
            BundledListReader(3),
        )


    /**
     * The combiner runs only when both sources succeed, and an error from either fails the result.
     */
    override fun getSelectedBackground(): Single<Background> =
        Single.zip(
            getBackgroundList(),
            Single.fromCallable(SourceCallable(this, 7)),
            BackgroundStateCombiner.DEFAULT,
        )
}
