/*
 * Feeds Rx results into a LightSaberDetailViewModel: kinds 0 and 2 expect a single Background,
 * kind 1 a list for backgrounds, and any other kind an error to log.
 */
package viewmodel

import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Background
import io.reactivex.rxjava3.functions.Consumer

class SaberBackgroundConsumer(val viewModel: LightSaberDetailViewModel, val kind: Int) : Consumer<Any> {

    /**
     * The two branches are identical, so kind only matters in accept.
     */
    fun updateBackground(background: Background) {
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
                val background = value as Background
                updateBackground(background)
            }
            1 -> {
                val list = value as List<*>
                viewModel.backgrounds.value = list
            }
            2 -> {
                val background = value as Background
                updateBackground(background)
            }
            else -> {
                val e = value as Throwable
                // Replaces the current background with a default one on error instead of leaving
                // the old value.
                viewModel.background.value = Background()
                e.printStackTrace()
            }
        }
    }
}
