package app.media

import app.analytics.AdAnalytics
import app.calls.PairCallable
import app.results.TaserResultMapper
import app.store.SettingsStore
import app.streams.CallableStream
import app.streams.MappedStream
import app.streams.ZippedStream
import app.streamutil.Streams
import app.suppliers.SourceCallable
import app.taser.TaserListMapper
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.TaserBackground

/**
 * Each method builds a fresh stream; nothing is shared between calls.
 */
class TaserBackgroundRepository(
    val dao: SettingsStore,
) : Haptics {

    override fun getTaserList(): CallableStream =
        CallableStream(
            com.facebook.n_2(8),
            1,
        )

    override fun getTaserFlow(): MappedStream =
        MappedStream(
            CallableStream(com.facebook.n_2(9), 1),
            TaserListMapper.DEFAULT,
            2,
        )

    /**
     * Zips the mapped taser list with a second source and merges them into one state.
     */
    override fun getTaserStatus(): ZippedStream =
        Streams.zip(
            getTaserFlow(),
            CallableStream(SourceCallable(this, 9), 1),
            AdAnalytics.TASER_STATE,
        )

    /**
     * The mapper gets the requested background so the result can be matched to it.
     */
    override fun getTaserDetail(background: TaserBackground): MappedStream =
        MappedStream(
            CallableStream(
                PairCallable(8, this, background),
                1,
            ),
            TaserResultMapper(
                background,
                0,
            ),
            2,
        )
}
