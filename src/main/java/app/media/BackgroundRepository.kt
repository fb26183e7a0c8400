package app.media

import app.calls.PairCallable
import app.combining.BackgroundStateCombiner
import app.mapping.MappersDefault
import app.store.SettingsStore
import app.streams.CallableStream
import app.streams.MappedStream
import app.streams.ZippedStream
import app.streamutil.Streams
import app.suppliers.SourceCallable
import app.tasks.ActionTask
import app.tasks.ResultTask
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Background

/**
 * Each method builds a new stream or task per call; nothing is cached here.
 */
class BackgroundRepository(
    val dao: SettingsStore,
) : CrackDetailCallback {
    override fun getBackgroundList(): MappedStream =
        MappedStream(
            CallableStream(com.facebook.n_2(2), 1),
            MappersDefault.BACKGROUND_LIST,
            2,
        )


    /**
     * The mapper gets the requested background so the result can be tied back to it.
     */
    override fun getBackgroundDetail(background: Background): ResultTask =
        ResultTask(
            ActionTask(
                PairCallable(6, this, background),
            ),
            BackgroundResultMapper(
                background,
                0,
            ),
            2,
        )


    override fun getFavoriteBackgrounds(): CallableStream =
        CallableStream(
            com.facebook.n_2(3),
            1,
        )


    /**
     * Pairs the mapped background list with a second source from this repository and merges them
     * with the default combiner.
     */
    override fun getBackgroundState(): ZippedStream =
        Streams.zip(
            getBackgroundList(),
            CallableStream(SourceCallable(this, 7), 1),
            BackgroundStateCombiner.DEFAULT,
        )
}
