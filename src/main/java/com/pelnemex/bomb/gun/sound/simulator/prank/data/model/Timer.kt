package com.pelnemex.bomb.gun.sound.simulator.prank.data.model

import androidx.annotation.StringRes
import com.pelnemex.bomb.gun.sound.simulator.prank.R

/** A choice of the electric / fire timer; its label reads "<text>: <n>s", where 0s is unlimited. */
class Timer(@StringRes val textValue: Int) {
    companion object {
        /**
         * Order: index 0 is unlimited, then 10s, 30s and 60s at indices 1 to 3.
         */
        val values = listOf(
            Timer(R.string.timer_unlimited),
            Timer(R.string.timer_10s),
            Timer(R.string.timer_30s),
            Timer(R.string.timer_60s),
        )
    }
}
