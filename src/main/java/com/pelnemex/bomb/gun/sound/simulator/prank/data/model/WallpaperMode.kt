package com.pelnemex.bomb.gun.sound.simulator.prank.data.model

/** Where a crack wallpaper is set; WallpaperApplyTask switches on the ordinal. */
enum class WallpaperMode {
    /**
     * Reordering these changes the ordinals that WallpaperApplyTask switches on.
     */
    HOME_SCREEN,
    LOCK_SCREEN,
    BOTH,
}
