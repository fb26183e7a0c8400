package com.pelnemex.bomb.gun.sound.simulator.prank.data.model

import androidx.annotation.RawRes
import com.pelnemex.bomb.gun.sound.simulator.prank.R

/** The shot sound of each gun [type] (`Gun.type`). */
enum class GunSound(val type: String, @RawRes val sound: Int) {
    PISTOL("pistol", R.raw.gun_pistol),
    RIFLE("rifle", R.raw.gun_rifle),
    SHOTGUN("shotgun", R.raw.gun_shotgun),
    SNIPER("sniper", R.raw.gun_sniper);

    /**
     * getSoundByType throws NoSuchElementException for a type with no entry. Matching is exact and
     * case-sensitive.
     */
    companion object {
        /** The sound of [type]. */
        fun getSoundByType(type: String): GunSound = entries.first { it.type == type }
    }
}
