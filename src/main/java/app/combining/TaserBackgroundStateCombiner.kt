package app.combining

import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.TaserBackground
import io.reactivex.rxjava3.functions.BiFunction

/**
 * When several entries match, the first wins. An empty list yields the default TaserBackground().
 */
object TaserBackgroundStateCombiner {
    /** The listed taser background whose image is the saved one; the default one when none matches. */
    @JvmField
    val TASER_STATE = BiFunction<List<TaserBackground>, String, TaserBackground> { list, savedUrl ->
        list.find { it.url == savedUrl } ?: TaserBackground()
    }
}
