package app.media

import com.pelnemex.bomb.gun.sound.simulator.prank.data.local.BundledListReader
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.CallModel
import dao.CallModelDao

/**
 * Repository of the fake callers: the user's callers in the callModel table ([dao]) and the app's
 * own callers bundled with it; [videoDownloadContext] holds the context their videos are stored
 * under.
 */
class CallModelRepository(val dao: CallModelDao, val videoDownloadContext: VideoDownloadContext) {

    /** The app's own callers, read from assets/data/call_models.json. */
    @Suppress("UNCHECKED_CAST")
    fun getRemoteCallModels(): List<CallModel> = BundledListReader(12).call() as List<CallModel>
}
