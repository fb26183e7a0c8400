package com.pelnemex.bomb.gun.sound.simulator.prank.data.model

/** How the gun screen fires: one shot per tap, a burst per tap, while held, or on a shake. */
enum class GunMode {
    SINGLE, BURST, AUTO, SHAKE
}
