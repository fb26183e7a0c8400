package app.media

import app.wallpaper.FeatureFlags
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.CallModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dao.CallModelDao

/**
 * Repository of the fake callers: the user's callers in the callModel table ([dao]) and the app's
 * own callers bundled with it; [videoDownloader] holds the context their videos are stored under.
 */
class Analytics(val dao: CallModelDao, val videoDownloader: FeatureFlags) {

    /** The app's own callers, read from assets/data/call_models.json. */
    fun getRemoteCallModels(): List<CallModel> {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val type = Types.newParameterizedType(List::class.java, CallModel::class.java)
        return moshi.adapter<List<CallModel>>(type)
            .fromJson(videoDownloader.context.assets.open("data/call_models.json").bufferedReader().readText())!!
    }
}
