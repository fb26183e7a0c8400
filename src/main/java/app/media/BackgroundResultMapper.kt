package app.media

import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Background
import io.reactivex.rxjava3.functions.Supplier

/** Hands on the [background] whose choice was just saved (kind 0 gun, 1 light saber). */
class BackgroundResultMapper(val background: Background, val kind: Int) : Supplier<Background> {
    /**
     * Returns the given background as is; the saved value is not read back.
     */
    override fun get(): Background = background
}
