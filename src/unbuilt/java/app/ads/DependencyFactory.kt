/*
 * Builds one dependency on demand from a single target object, and the integer kind given at
 * construction picks what to build. Because it implements () -> Any?, an instance can be passed
 * wherever a no-argument supplier is expected. Each invoke casts target to the type its kind
 * needs. It then returns a list adapter, a SharedPreferences file, an analytics instance, an args
 * field or a ViewModel. If kind and target type do not match, the cast throws ClassCastException.
 */
package app.ads

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModelStoreOwner
import app.action.ActionHolder
import app.adapter.CrackListAdapter
import app.adapter.ElectricAdapter
import app.adapter.FakeCallAdapter
import app.adapter.FeatureAdapter
import app.adapter.GunAdapter
import app.adapter.LightSaberAdapter
import app.adapter.TaserAdapter
import app.adapter.TimerBombAdapter
import app.analytics.AnalyticsHolder
import app.analytics.FacebookEventHolder
import app.callback.ActionCallback
import app.callback.ClickCallbackAdapter
import app.config.AdConfigWrapper
import app.config.AdsConfigStore
import app.context.AppContextHolder
import app.loader.AdLoader2
import app.loader.LoaderPair
import app.notification.NotificationConfigHolder
import app.playback.CoroutineLauncher
import app.result.AdLoadedResult
import app.screen.AdScreenLoader
import app.store.StoreOwnerProvider
import app.scope.ScopeProvider
import app.fragment.SharedFragment
import com.veltelix.ads.ads.VeltelixConfigDebuggerActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.CrackListFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.ElectricDetailFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.ElectricListFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.FakeCallListFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.GunListFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.HomeFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.LightSaberDetailFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.LightSaberListFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.TaserListFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.TimerBombDetailFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.TimerBombListFragment
import viewmodel.AppUpdateViewModel

/**
 * target is typed Any because its real type depends on kind, so the caller must pair them; for
 * example, kind 16 needs a HomeFragment.
 */
class DependencyFactory(private val target: Any, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        // Kinds are distinct, so case order has no effect. Any kind without a case, such as 22,
        // reaches else, which requires target to be an ActionHolder whose action is a no-argument
        // function.
        when (kind) {
            1 -> {
                val pair = target as LoaderPair
                // Class.cast returns null for a null member and throws on a wrong type, and the !!
                // then throws, so both members of the pair must be set before invoke.
                return AdScreenLoader(
                    AdLoader2::class.java.cast(pair.loader)!!,
                    NativeAdPreloader::class.java.cast(pair.preloader)!!,
                )
            }
            16 -> {
                val fragment = target as HomeFragment
                // Each list adapter gets a ClickCallbackAdapter built on the same fragment; only
                // the number passed with it differs between cases (8 here, and 0, 4, 5, 7, 11, 20
                // and 23 elsewhere).
                return FeatureAdapter(ClickCallbackAdapter(fragment, 8))
            }
            0 -> {
                com.veltelix.ads.ads.VeltelixConfigDebuggerActivity.defaultState
                return AdsConfigStore((target as VeltelixConfigDebuggerActivity))
            }
            10 -> {
                val fragment = target as SharedFragment
                SharedFragment.DEFAULT_FLAG
                // requireParentFragment throws IllegalStateException when the fragment has no
                // parent fragment, so kind 10 works only for child fragments.
                val parentFragment = fragment.requireParentFragment()
                // The ViewModel is scoped to the parent fragment's store, so sibling children of
                // the same parent share one AppUpdateViewModel instance.
                val owner = StoreOwnerProvider(parentFragment, 5).invoke() as ViewModelStoreOwner
                val store = owner.viewModelStore
                val extras = parentFragment.defaultViewModelCreationExtras
                val scope = ScopeProvider.scopeOf(parentFragment)
                // The ViewModel is built against the parent's store, creation extras and scope,
                // and the result is cast back to AppUpdateViewModel.
                return CoroutineLauncher.createViewModel(
                    AppUpdateViewModel::class,
                    store, extras, null, scope, null,
                ) as AppUpdateViewModel
            }
            // Kind 2 casts target to Application, so passing an Activity here fails.
            2 -> return AdConfigHelper.getInstance(target as Application)
            6 -> return com.facebook.appevents.j_2((target as FacebookEventHolder).context)
            3 -> return com.facebook.appevents.j_2(
                (target as AdLoadedResult).context as Context,
            )
            // Kinds 4, 5, 8 and 9 each open a private SharedPreferences file by its name. The name
            // is the file's key, so renaming one reads from a new, empty file.
            4 -> return (target as AdsConfigStore).activity
                .getSharedPreferences("VeltelixAdsLocalConfig", Context.MODE_PRIVATE)
            5 -> return (target as AdConfigWrapper).context
                .getSharedPreferences("AppAdsConfig", Context.MODE_PRIVATE)
            7 -> return FirebaseAnalytics.getInstance((target as AnalyticsHolder).context)
            8 -> return (target as NotificationConfigHolder).context
                .getSharedPreferences("PREF_NOTIFICATION_CONFIG", Context.MODE_PRIVATE)
            9 -> return (target as AppContextHolder).context
                .getSharedPreferences("TrackingSharePref", Context.MODE_PRIVATE)
            11 -> {
                val fragment = target as CrackListFragment
                com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.CrackListFragment.DEFAULT_FLAG
                return CrackListAdapter(ClickCallbackAdapter(fragment, 0))
            }
            // Kinds 12, 17 and 20 return one field of the fragment's lazy args; reading value
            // initialises them on first use.
            12 -> return (target as ElectricDetailFragment).args.value.electric
            13 -> {
                val fragment = target as ElectricListFragment
                com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.ElectricListFragment.DEFAULT_FLAG
                return ElectricAdapter(ClickCallbackAdapter(fragment, 4))
            }
            14 -> {
                val fragment = target as FakeCallListFragment
                com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.FakeCallListFragment.DEFAULT_FLAG
                // The fake call adapter is the only one here that receives a second callback, an
                // ActionCallback, alongside the click callback.
                return FakeCallAdapter(ActionCallback(fragment, 1), ClickCallbackAdapter(fragment, 5))
            }
            15 -> {
                val fragment = target as GunListFragment
                com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.GunListFragment.DEFAULT_INDEX
                return GunAdapter(ClickCallbackAdapter(fragment, 7))
            }
            17 -> return (target as LightSaberDetailFragment).args.value.lightSaber
            18 -> {
                val fragment = target as LightSaberListFragment
                com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.LightSaberListFragment.DEFAULT_FLAG
                return LightSaberAdapter(ClickCallbackAdapter(fragment, 11))
            }
            19 -> {
                val fragment = target as TaserListFragment
                com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.TaserListFragment.DEFAULT_FLAG
                return TaserAdapter(ClickCallbackAdapter(fragment, 20))
            }
            20 -> return (target as TimerBombDetailFragment).args.value.bomb
            21 -> {
                val fragment = target as TimerBombListFragment
                com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.TimerBombListFragment.DEFAULT_FLAG
                return TimerBombAdapter(ClickCallbackAdapter(fragment, 23))
            }
            else -> {
                ((target as ActionHolder).action as () -> Any?).invoke()
                // The action's own result is dropped, so the fallback always returns Unit.
                return Unit
            }
        }
    }
}
