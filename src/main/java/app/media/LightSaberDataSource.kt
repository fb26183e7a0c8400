package app.media

import io.reactivex.rxjava3.core.Single

/** The light sabers the app offers. */
interface LightSaberDataSource {
    /**
     * Items come untyped, so a wrong cast fails only when read.
     */
    fun getLightSabers(): Single<List<Any>>
}
