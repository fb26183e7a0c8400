/*
 * Carries a close button's width and height together as one value.
 */
package com.veltelix.ads.ads.utility

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class CloseButtonSizeEvent(
    val width: Int,
    val height: Int,
)
