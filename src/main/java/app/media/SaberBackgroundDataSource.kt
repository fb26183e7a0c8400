package app.media

import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Background
import io.reactivex.rxjava3.core.Single

/** The light saber screen's backgrounds: the list, the chosen one, and saving a new choice. */
interface SaberBackgroundDataSource {
    fun getSelectedBackground(): Single<Background>

    /**
     * Items come typed Any, so reading them as Background needs a cast.
     */
    fun getBundledBackgrounds(): Single<List<Any>>

    fun selectSaberBackground(background: Background): Single<Background>
}
