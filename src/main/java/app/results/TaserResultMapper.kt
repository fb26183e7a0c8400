package app.results

import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.TaserBackground
import io.reactivex.rxjava3.functions.Function

/** Hands on the taser [background] whose choice was just saved. */
class TaserResultMapper(val background: TaserBackground, val kind: Int) : Function<Any, TaserBackground> {
    /**
     * The saved result is ignored and the given background is returned unchanged.
     */
    override fun apply(saved: Any): TaserBackground = background
}
