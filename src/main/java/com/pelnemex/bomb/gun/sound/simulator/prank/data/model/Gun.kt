/*
 * Describes one gun. Parcelize makes it Parcelable so it can travel in a Bundle or Intent.
 */
package com.pelnemex.bomb.gun.sound.simulator.prank.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Gun(
    val id: Int,
    val name: String,
    val previewUrl: String,
    val imageUrl: String,
    val delayBetweenShoots: Long,
    val flarePositionRatio: Float,
    val type: String,
    val isHasBurstMode: Boolean = true
) : Parcelable
