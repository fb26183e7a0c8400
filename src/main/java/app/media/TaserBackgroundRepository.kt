/*
 * Serves taser backgrounds through deferred RxJava Singles: a raw bundled read, a mapped list, the
 * selected background zipped from that list and a stored value, and a selection. Selection differs
 * from the other background sources by feeding the callable's result into TaserResultMapper rather
 * than completing without a value.
 */
package app.media

import app.combining.TaserBackgroundStateCombiner
import app.calls.PairCallable
import app.results.TaserResultMapper
import app.settings.SettingsStore
import app.suppliers.SourceCallable
import app.taser.TaserListMapper
import com.pelnemex.bomb.gun.sound.simulator.prank.data.local.BundledListReader
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.TaserBackground
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.Callable

class TaserBackgroundRepository(
    val settings: SettingsStore,
) : TaserBackgroundDataSource {

    override fun getBundledBackgrounds(): Single<List<Any>> =
        Single.fromCallable(
            BundledListReader(8),
        )

    override fun getBackgroundList(): Single<List<TaserBackground>> =
        Single.fromCallable(BundledListReader(9)).map(
            TaserListMapper.DEFAULT,
        )

    override fun getSelectedBackground(): Single<TaserBackground> =
        Single.zip(
            getBackgroundList(),
            Single.fromCallable(SourceCallable(this, 9)),
            TaserBackgroundStateCombiner.TASER_STATE,
        )

    /**
     * The cast lets the callable feed Single.fromCallable; whatever it returns becomes the
     * mapper's input, and an exception skips the mapper and fails the Single.
     */
    override fun selectTaserBackground(background: TaserBackground): Single<TaserBackground> =
        Single.fromCallable(
                PairCallable(8, this, background) as Callable<Any>,
            ).map(
            TaserResultMapper(
                background,
                0,
            ),
        )
}
