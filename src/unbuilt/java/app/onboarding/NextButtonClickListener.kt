/*
 * Moves the onboarding ViewPager forward on a click and logs an analytics event. With kind 0, a
 * click on the last page calls onGetStarted on the hosting MainActivity instead of turning the
 * page.
 */
package app.onboarding

import android.view.View
import analytics.logEventFirebase
import com.language_onboard.ui.fragment.onboarding.CommonOnBoardingModuleFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.activity.MainActivity

class NextButtonClickListener(
    val fragment: CommonOnBoardingModuleFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // The last page is index items().size - 1. With 4 items, a click on page 3 starts
                // the app and leaves the page where it is.
                if (fragment.binding.viewPager.currentItem == fragment.items().size - 1) {
                    (fragment.onboardingListener as MainActivity?)?.onGetStarted()
                    fragment.logEventFirebase("onboard_click_get_started_md")
                } else {
                    fragment.binding.viewPager.setCurrentItem(
                        fragment.binding.viewPager.currentItem + 1
                    )
                    // The event is logged after setCurrentItem, so its suffix is the new index. A
                    // move from page 1 logs onboard_click_next_md_2.
                    fragment.logEventFirebase("onboard_click_next_md_${fragment.binding.viewPager.currentItem}")
                }
            }

            else -> {
                // This branch has no last-page check, so every click tries to move forward one
                // page.
                fragment.binding.viewPager.setCurrentItem(
                    fragment.binding.viewPager.currentItem + 1
                )
                fragment.logEventFirebase("onboard_click_next_md_${fragment.binding.viewPager.currentItem}")
            }
        }
    }
}
