package app.media

import app.calls.PairCallable
import app.sources.BackgroundSourceCombiner
import app.store.SettingsStore
import app.streams.CallableStream
import app.streams.ZippedStream
import app.streamutil.Streams
import app.suppliers.SourceCallable
import app.tasks.ActionTask
import app.tasks.ResultTask
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Background

/**
 * Source of background data; each call returns a fresh stream or task.
 */
class BackgroundSource(
    val dao: SettingsStore,
) : Equalizer {

    /**
     * Joins the cached backgrounds with a second source and merges them with the default combiner.
     */
    override fun getBackgroundStream(): ZippedStream =
        Streams.zip(
            getCachedBackgrounds(),
            CallableStream(SourceCallable(this, 8), 1),
            BackgroundSourceCombiner.DEFAULT,
        )

    override fun getCachedBackgrounds(): CallableStream {
        return CallableStream(
            com.facebook.n_2(5),
            1,
        )
    }


    /**
     * Same shape as the repository's detail task but with mapper mode 1.
     */
    override fun getBackgroundDetail(background: Background): ResultTask =
        ResultTask(
            ActionTask(
                PairCallable(7, this, background)
            ),
            BackgroundResultMapper(
                background,
                1,
            ),
            2,
        )
}
