package app.modules

import app.media.VideoDownloadContext
import app.wallpaper.TorchController
import app.wallpaper.VideoPlayerHolder
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import viewmodel.AdCache
import viewmodel.AdConfig2
import viewmodel.AdListener2
import viewmodel.AdPolicy
import viewmodel.AdRequest2
import viewmodel.AdTracker
import viewmodel.AdsConsent
import viewmodel.AdsLoader
import viewmodel.BannerAd
import viewmodel.CallModelViewModel
import viewmodel.InterstitialAd2
import viewmodel.Navigator
import viewmodel.RewardedAd2

/** Definitions of the device helpers and the view models, selected by index. */
class DataModuleBlock(
    val index: Int,
) : (Any, Any) -> Any {

    override fun invoke(scope: Any, params: Any): Any {
        val s = scope as Scope
        return when (index) {
            0 -> TorchController(application = s.androidApplication())
            1 -> VideoPlayerHolder(application = s.androidApplication())
            2 -> VideoDownloadContext(context = s.androidContext())
            3 -> Navigator(s.get())
            4 -> AdListener2(s.get())
            5 -> AdConfig2(preferences = s.get())
            6 -> CallModelViewModel(dataSource = s.get())
            7 -> AdsLoader(s.get())
            8 -> AdsConsent(s.get())
            9 -> BannerAd()
            10 -> InterstitialAd2(s.get())
            11 -> RewardedAd2(s.get())
            12 -> AdCache()
            13 -> AdTracker(application = s.androidApplication())
            14 -> AdPolicy(settings = s.get())
            else -> AdRequest2(s.get())
        }
    }
}
