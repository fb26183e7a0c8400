/*
 * Carries one itemType string; @Keep stops shrinkers removing or renaming it.
 */
package com.veltelix.ads.ads.utility

import androidx.annotation.Keep

@Keep
class OnOnboardingItemChange(val itemType: String)
