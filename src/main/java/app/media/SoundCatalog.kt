package app.media

import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Background
import io.reactivex.rxjava3.core.Single

/** The gun screen's backgrounds: the list, the chosen one, and saving a new choice. */
interface SoundCatalog {
    fun getBackgroundList(): Single<List<Background>>

    fun selectBackground(background: Background): Single<Background>

    fun getFavoriteBackgrounds(): Single<List<Any>>

    fun getBackgroundState(): Single<Background>
}
