/*
 * Describes one light saber, read from JSON by Moshi and made Parcelable by Parcelize.
 */
package com.pelnemex.bomb.gun.sound.simulator.prank.data.model

import com.squareup.moshi.Json

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LightSaber(
    @Json(name = "id")
    val id: Int,
    @Json(name = "name")
    val name: String,
    @Json(name = "hilt_url")
    val hilt: String,
    @Json(name = "color_url")
    val color: String,
    @Json(name = "preview_url")
    val preview: String
) : Parcelable
