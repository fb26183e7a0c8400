/*
 * Runnable that shows a native ad in the given view for a placement. Type 0 goes through the
 * native loader's showNative, and any other type goes through AdManager.showNativeAd.
 */
package app.ads

import androidx.fragment.app.Fragment
import com.veltelix.ads.NativeAdView

class NativeAdTask(private val manager: AdManager,
                   private val fragment: Fragment,
                   private val placementKey: String,
                            private val nativeAdView: NativeAdView, private val type: Int,
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                manager.nativeAdLoader.apply {
                    showNative(fragment, null, placementKey, nativeAdView, true)
                }
            }
            else -> manager.showNativeAd(fragment, nativeAdView, placementKey)
        }
    }
}
