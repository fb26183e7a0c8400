/*
 * Holds a version name, a version code and an enabled flag; the defaults are empty, -1 and false.
 */
package com.pelnemex.bomb.gun.sound.simulator.prank.data.model

data class UpdateInfo(
    val versionName: String = "",
    val versionCode: Int = -1,
    val enabled: Boolean = false
)
