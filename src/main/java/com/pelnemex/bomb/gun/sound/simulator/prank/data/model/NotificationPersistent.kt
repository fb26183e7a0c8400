/*
 * Describes a persistent notification entry read from JSON. Only id is required.
 */
package com.pelnemex.bomb.gun.sound.simulator.prank.data.model

import com.squareup.moshi.Json

data class NotificationPersistent(
    @Json(name = "id")
    val id: Int,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "iconUrl")
    val iconUrl: String? = null,
    @Json(name = "featureId")
    var featureId: String? = null
)
