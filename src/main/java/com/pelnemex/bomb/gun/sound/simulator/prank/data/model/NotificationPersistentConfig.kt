/*
 * Wraps the list of notifications read from the JSON key "notifications".
 */
package com.pelnemex.bomb.gun.sound.simulator.prank.data.model

import com.squareup.moshi.Json

data class NotificationPersistentConfig(
    @Json(name = "notifications")
    val notifications: List<Notification>
)
