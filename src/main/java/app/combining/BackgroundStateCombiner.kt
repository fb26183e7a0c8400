package app.combining

import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Background
import io.reactivex.rxjava3.functions.BiFunction

/**
 * Throws ClassCastException on a non-Background entry. When several entries match, the first wins.
 * An empty list yields Background().
 */
object BackgroundStateCombiner {
    /** The listed background whose image is the saved one; the default one when none matches. */
    @JvmField
    val DEFAULT = BiFunction<List<Any>, String, Background> { list, savedUrl ->
        list.map { it as Background }.find { it.imageUrl == savedUrl } ?: Background()
    }
}
