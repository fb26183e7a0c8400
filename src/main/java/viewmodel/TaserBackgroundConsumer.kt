/*
 * Delivers Rx results to a TaserDetailViewModel using TaserBackground values: kinds 0 and 2 expect
 * one background, kind 1 a list, and other kinds a Throwable.
 */
package viewmodel

import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.TaserBackground
import io.reactivex.rxjava3.functions.Consumer

class TaserBackgroundConsumer(val viewModel: TaserDetailViewModel, val kind: Int) : Consumer<Any> {

    /**
     * Every branch sets the same field, so the choice of kind has no effect in this method.
     */
    fun updateBackground(background: TaserBackground) {
        when (kind) {
            0 -> {
                viewModel.background.value = background
            }
            else -> {
                viewModel.background.value = background
            }
        }
    }

    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                val background = value as TaserBackground
                updateBackground(background)
            }
            1 -> {
                val list = value as List<*>
                viewModel.backgrounds.value = list
            }
            2 -> {
                val background = value as TaserBackground
                updateBackground(background)
            }
            else -> {
                val e = value as Throwable
                // On failure observers get a freshly built TaserBackground rather than no update.
                viewModel.background.value = TaserBackground()
                e.printStackTrace()
            }
        }
    }
}
