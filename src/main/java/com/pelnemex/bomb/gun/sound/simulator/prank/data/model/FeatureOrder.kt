/*
 * Holds one entry of a feature ordering, read from JSON by Moshi.
 */
package com.pelnemex.bomb.gun.sound.simulator.prank.data.model

import com.squareup.moshi.Json

data class FeatureOrder(
    val id: String,
    val position: Int,
    @Json(name = "is_new")
    val isNew: Boolean
)
