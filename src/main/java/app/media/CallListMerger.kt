package app.media

import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.CallModel
import io.reactivex.rxjava3.functions.BiFunction

object CallListMerger : BiFunction<List<CallModel>, List<CallModel>, List<CallModel>> {

    // Reversed local calls followed by the remote ones, headed by an empty entry
    override fun apply(remoteCallModel: List<CallModel>, localCallModel: List<CallModel>): List<CallModel> {
        // Works on a copy so the caller's local list is not reversed in place.
        return localCallModel.toMutableList().apply {
            reverse()
            addAll(remoteCallModel)
            // Inserted last so the empty entry stays first whatever the other lists hold.
            add(0, CallModel.empty())
        }
    }
}
