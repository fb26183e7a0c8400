package com.pelnemex.bomb.gun.sound.simulator.prank.data.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.pelnemex.bomb.gun.sound.simulator.prank.R

/**
 * The prank features of the home grid. [id] names a feature in the remote feature order and
 * [notificationId] in the persistent notification; [isNew] marks it with the "new" badge.
 */
enum class Feature(
    val id: String,
    @StringRes val title: Int,
    @DrawableRes val icon: Int,
    val notificationId: String,
) {
    /**
     * Declaration order is the order of the default home grid.
     */
    TIME_BOMB("time_bomb", R.string.feature_time_bomb, R.drawable.ic_feature_time_bomb, "time_bomb"),
    ELECTRIC_TOUCH("electric_touch", R.string.feature_electric_touch, R.drawable.ic_feature_electric_touch, "electric_touch"),
    REAL_GUN("real_gun", R.string.feature_real_gun, R.drawable.ic_feature_real_gun, "real_gun"),
    CRACK_WALLPAPER("crack_wallpaper", R.string.feature_crack_wallpaper, R.drawable.ic_feature_crack_wallpaper, "crack_wallpaper"),
    TASER_GUN("taser_gun", R.string.feature_taser_gun, R.drawable.ic_feature_taser_gun, "taser_gun"),
    LIGHT_SABER("light_saber", R.string.feature_light_saber, R.drawable.ic_feature_light_saber, "light_saber"),
    FAKE_CALL("fake_call", R.string.feature_fake_call, R.drawable.ic_feature_fake_call, "fake_call");

    /**
     * isNew lives on the shared enum constant, so a change made for one caller is seen by every
     * holder of that feature.
     */
    var isNew: Boolean = false

    /**
     * Both functions mutate the shared constants: defaultList clears every badge, and
     * getFeatureById overwrites the badge of the feature it returns.
     */
    companion object {
        /** The default order of the home grid, used when no remote order is set. */
        fun defaultList(): List<Feature> = entries.onEach { it.isNew = false }

        /** The feature named [id] with its badge set to [isNew], or null for an unknown id. */
        fun getFeatureById(id: String, isNew: Boolean): Feature? =
            entries.find { it.id == id }?.also { it.isNew = isNew }
    }
}
