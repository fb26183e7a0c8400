package app.media

import io.reactivex.rxjava3.core.Single

/** The taser sounds the app offers. */
interface TaserSoundDataSource {
    /**
     * Items come untyped, so a wrong cast fails only when read.
     */
    fun getTaserSounds(): Single<List<Any>>
}
