/*
 * Koin definition body chosen by index. Invoked with the definition's scope, it builds the object
 * for that index, taking the application or context from the scope and each dependency from get().
 * Indexes 0 to 2 build device helpers, 3 to 14 build view models, and any other index builds a
 * LightSaberListViewModel.
 */
package app.modules

import app.media.VideoDownloadContext
import app.wallpaper.TorchController
import app.wallpaper.VideoPlayerHolder
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import viewmodel.ElectricListViewModel
import viewmodel.AppUpdateViewModel
import viewmodel.LightSaberDetailViewModel
import viewmodel.LanguageViewModel
import viewmodel.LightSaberListViewModel
import viewmodel.MainViewModel
import viewmodel.GunDetailViewModel
import viewmodel.GunListViewModel
import viewmodel.CrackListViewModel
import viewmodel.CallModelViewModel
import viewmodel.TaserListViewModel
import viewmodel.TimerBombListViewModel
import viewmodel.TaserDetailViewModel

/** Definitions of the device helpers and the view models, selected by index. */
class DataModuleBlock(
    val index: Int,
) : (Any, Any) -> Any {

    override fun invoke(scope: Any, params: Any): Any {
        // The scope arrives as Any and must be a Koin Scope or the cast throws; params is never
        // read.
        val s = scope as Scope
        return when (index) {
            0 -> TorchController(application = s.androidApplication())
            1 -> VideoPlayerHolder(application = s.androidApplication())
            2 -> VideoDownloadContext(context = s.androidContext())
            // Each bare s.get() resolves the constructor's parameter type from the registered
            // definitions, so a missing definition fails here, at creation.
            3 -> TimerBombListViewModel(s.get())
            4 -> LightSaberDetailViewModel(s.get())
            5 -> AppUpdateViewModel(preferences = s.get())
            6 -> CallModelViewModel(dataSource = s.get())
            7 -> GunListViewModel(s.get())
            8 -> GunDetailViewModel(s.get())
            9 -> CrackListViewModel()
            10 -> TaserListViewModel(s.get())
            11 -> TaserDetailViewModel(s.get())
            12 -> ElectricListViewModel()
            13 -> MainViewModel(application = s.androidApplication())
            14 -> LanguageViewModel(settings = s.get())
            else -> LightSaberListViewModel(s.get())
        }
    }
}
