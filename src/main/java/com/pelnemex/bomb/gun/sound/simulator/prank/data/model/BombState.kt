package com.pelnemex.bomb.gun.sound.simulator.prank.data.model

/** Where the timer bomb screen is: counting down, or gone off. */
enum class BombState {
    /**
     * Declaration order fixes the ordinals: STARTED is 0 and EXPLODED is 1.
     */
    STARTED, EXPLODED
}
