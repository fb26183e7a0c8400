package app.suppliers

import app.media.BackgroundRepository
import app.media.BackgroundSource
import app.media.TaserBackgroundRepository
import java.util.concurrent.Callable

/** Reads the saved background image of a screen: kind 7 the gun's, 8 the light saber's, 9 the taser's. */
class SourceCallable(val target: Any, val kind: Int) : Callable<String> {
    /**
     * Any kind other than 7 or 8 is read as the taser repository, and a target that does not match
     * its kind throws ClassCastException.
     */
    override fun call(): String = when (kind) {
        7 -> (target as BackgroundRepository).settings.getString("background_gun")
        8 -> (target as BackgroundSource).settings.getString("background_saber")
        else -> (target as TaserBackgroundRepository).settings.getString("background_taser")
    }
}
