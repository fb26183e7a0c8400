package app.media

import io.reactivex.rxjava3.core.Single

/** The guns the app offers. */
interface GunDataSource {
    /**
     * Items come untyped, so a wrong cast fails only when read.
     */
    fun getGuns(): Single<List<Any>>
}
