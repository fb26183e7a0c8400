package app.media

import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Background
import io.reactivex.rxjava3.core.Single

/** The gun screen's backgrounds: the list, the chosen one, and saving a new choice. */
interface GunBackgroundDataSource {
    fun getBackgroundList(): Single<List<Background>>

    fun selectBackground(background: Background): Single<Background>

    /**
     * Items come typed Any, so a reader casting them wrongly throws ClassCastException.
     */
    fun getBundledBackgrounds(): Single<List<Any>>

    fun getSelectedBackground(): Single<Background>
}
