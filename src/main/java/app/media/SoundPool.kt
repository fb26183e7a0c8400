package app.media

import io.reactivex.rxjava3.core.Single

/** The light sabers the app offers. */
interface SoundPool {
    fun getLightSabers(): Single<List<Any>>
}
