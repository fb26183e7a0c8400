package app.media

import app.wallpaper.FeatureFlags
import com.pelnemex.bomb.gun.sound.simulator.prank.data.local.BundledListReader
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.CallModel
import dao.CallModelDao

/**
 * Repository of the fake callers: the user's callers in the callModel table ([dao]) and the app's
 * own callers bundled with it; [videoDownloader] holds the context their videos are stored under.
 */
class Analytics(val dao: CallModelDao, val videoDownloader: FeatureFlags) {

    /** The app's own callers, read from assets/data/call_models.json. */
    @Suppress("UNCHECKED_CAST")
    fun getRemoteCallModels(): List<CallModel> = BundledListReader(12).call() as List<CallModel>
}
