package app.media

import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.TaserBackground
import io.reactivex.rxjava3.core.Single

/** The taser screen's backgrounds: the lists, the chosen one, and saving a new choice. */
interface TaserBackgroundDataSource {
    /**
     * Unlike getBackgroundList, these items come typed Any and must be cast before use.
     */
    fun getBundledBackgrounds(): Single<List<Any>>

    fun getBackgroundList(): Single<List<TaserBackground>>

    fun getSelectedBackground(): Single<TaserBackground>

    fun selectTaserBackground(background: TaserBackground): Single<TaserBackground>
}
