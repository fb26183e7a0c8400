package com.pelnemex.bomb.gun.sound.simulator.prank.data.model

import androidx.annotation.ColorRes
import com.pelnemex.bomb.gun.sound.simulator.prank.R

/** The colour of an electric effect, by the effect's id. */
object ElectricColor {
    /**
     * Any id other than 1, 2 or 3, including 0 and negatives, gives white.
     */
    @ColorRes
    fun getColorWithId(id: Int): Int = when (id) {
        1 -> R.color.electric_blue
        2 -> R.color.electric_purple
        3 -> R.color.electric_yellow
        else -> R.color.electric_white
    }
}
