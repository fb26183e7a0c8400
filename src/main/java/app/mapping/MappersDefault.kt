package app.mapping

import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Background
import io.reactivex.rxjava3.functions.Function

/**
 * The default always comes first, so even an empty list yields one item.
 */
object MappersDefault {
    /** Puts the bundled default background (id 0) in front of the listed ones. */
    @JvmField
    val BACKGROUND_LIST = Function<List<Any>, List<Background>> { list ->
        listOf(Background()) + list.map { it as Background }
    }
}
