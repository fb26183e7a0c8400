/*
 * Supplies onboarding data to CommonOnBoardingModuleFragment. Kind 0 returns the OnboardingConfig
 * from the fragment's args. Any other kind returns the page list, with an ad page added when the
 * native_onboard_full placement is enabled and either native_onboard_full or native_backup has a
 * ready placement.
 */
package app.onboarding

import app.ads.AdConfigHelper
import app.ads.AdManager
import com.language_onboard.data.model.OnboardingItem
import com.language_onboard.ui.fragment.onboarding.CommonOnBoardingModuleFragment
import common.NoArgAction

class OnboardingItemsProvider(
    val fragment: CommonOnBoardingModuleFragment,
    val kind: Int
) : NoArgAction {
    override fun invoke(): Any? {
        when (kind) {
            0 -> return fragment.args.onboardingConfig
            else -> {
                // If the fragment has no activity, the result is an empty list.
                return fragment.activity?.let { activity ->
                    val config = AdConfigHelper.getInstance(activity).config()
                    // A missing config, a missing placements map or a missing entry all count as
                    // disabled.
                    val isPlacementEnabled = config?.placements?.run { get("native_onboard_full") }?.isEnabled ?: false
                    val isNativeFullCacheReady = AdManager.getInstance(activity).isPlacementReady("native_onboard_full")
                    val nativeBackupCacheReady = AdManager.getInstance(activity).isPlacementReady("native_backup")

                    if (isPlacementEnabled && (isNativeFullCacheReady || nativeBackupCacheReady)) {
                        // Insert a full-screen native ad page before the last onboarding page
                        val list = arrayListOf<OnboardingItem>()
                        val pageCount = fragment.args.onboardingConfig.items.size
                        list += fragment.args.onboardingConfig.items
                        // The ad page goes at pageCount - 1 when that is positive, which puts it
                        // just before the last page. With 3 pages the index is 2, giving p0, p1,
                        // ad, p2. With one page the index is 1, so the ad comes after that page.
                        val index = if (pageCount - 1 > 0) pageCount - 1 else 1
                        list.add(
                            index,
                            OnboardingItem(
                                "advertisement",
                                nativeAdsLayoutRes = fragment.config.adsLayoutRes
                            )
                        )
                        list
                    } else {
                        fragment.args.onboardingConfig.items
                    }
                } ?: emptyList<OnboardingItem>()
            }
        }
    }
}
