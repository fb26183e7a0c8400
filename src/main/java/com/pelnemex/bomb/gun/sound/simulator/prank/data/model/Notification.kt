/*
 * Holds one notification title read from JSON.
 */
package com.pelnemex.bomb.gun.sound.simulator.prank.data.model

import com.squareup.moshi.Json

data class Notification(
    @Json(name = "title")
    val title: String = ""
)
