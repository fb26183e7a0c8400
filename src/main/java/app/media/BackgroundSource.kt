/*
 * Supplies the bundled background list and the selected background as deferred RxJava Singles, and
 * records a selection before emitting a result. Unlike BackgroundRepository, the selected
 * background is zipped from the raw bundled list, with no mapper applied.
 */
package app.media

import app.calls.PairCallable
import app.combining.BackgroundStateCombiner
import app.settings.SettingsStore
import app.suppliers.SourceCallable
import com.pelnemex.bomb.gun.sound.simulator.prank.data.local.BundledListReader
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Background
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class BackgroundSource(
    val settings: SettingsStore,
) : SaberBackgroundDataSource {

    /**
     * Joins the bundled backgrounds with the saved choice and merges them with the default
     * combiner.
     */
    override fun getSelectedBackground(): Single<Background> =
        Single.zip(
            getBundledBackgrounds(),
            Single.fromCallable(SourceCallable(this, 8)),
            BackgroundStateCombiner.DEFAULT,
        )

    override fun getBundledBackgrounds(): Single<List<Any>> {
        return Single.fromCallable(
            BundledListReader(5),
        )
    }


    /**
     * The selection callable must complete before BackgroundResultMapper supplies the emitted
     * value; if it throws, the Single errors and no value is built.
     */
    override fun selectSaberBackground(background: Background): Single<Background> =
        Completable.fromCallable(
                PairCallable(7, this, background)
            ).toSingle(
            BackgroundResultMapper(
                background,
                1,
            ),
        )
}
