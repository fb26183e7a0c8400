package app.taser

import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.TaserBackground
import io.reactivex.rxjava3.functions.Function

/**
 * Every input element must be a TaserBackground, or the mapping throws ClassCastException.
 */
object TaserListMapper {
    /** Puts the bundled default background (id 0) in front of the listed ones. */
    @JvmField
    val DEFAULT = Function<List<Any>, List<TaserBackground>> { list ->
        listOf(TaserBackground()) + list.map { it as TaserBackground }
    }
}
