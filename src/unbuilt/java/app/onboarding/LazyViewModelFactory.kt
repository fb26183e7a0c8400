/*
 * Acts as a zero-argument function whose caseIndex picks one of two jobs. Indexes 0 through 18
 * choose a class in createViewModel and hand it to resolve, which gathers the fragment's store,
 * creation extras and Koin scope for CoroutineLauncher.resolveViewModel. Any other index reads the
 * same five constructor fields as a value holder, a screen state, a selection and a feature flag,
 * and writes a rebuilt state into the store. What each constructor argument means therefore
 * depends on caseIndex, and a mismatch fails with a ClassCastException only when invoke runs.
 */
package app.onboarding

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import cm.ScreenState
import en.SelectionState
import en.StateStore
import ip.ScopeQualifier
import l.ValueRef
import nh.AppRepository
import pl.StateValue
import s8.ScopeExtensions
import viewmodel.ElectricListViewModel
import viewmodel.AppUpdateViewModel
import viewmodel.LanguageViewModel
import viewmodel.MainViewModel
import viewmodel.GunDetailViewModel
import viewmodel.LightSaberDetailViewModel
import viewmodel.LightSaberListViewModel
import viewmodel.CrackListViewModel
import viewmodel.CallModelViewModel
import viewmodel.EventTracker
import viewmodel.TaserListViewModel
import viewmodel.TimerBombListViewModel
import viewmodel.TaserDetailViewModel
import vl.FeatureFlag
import app.playback.CoroutineLauncher
import kotlin.reflect.KClass

/**
 * The unchecked casts are needed because each field is typed Any? or StateValue? and is cast to
 * whatever the chosen branch expects; NativeAdFragment passes itself as owner, an OwnerProducer as
 * storeProducer, and caseIndex 0.
 */
@Suppress("UNCHECKED_CAST")
class LazyViewModelFactory(
    private val owner: Any?,
    private val qualifier: StateValue?,
    private val storeProducer: Any?,
    private val extrasProducer: Any?,
    private val parametersProducer: Any?,
    private val caseIndex: Int
) : () -> Any? {

    /**
     * Requires owner to be a Fragment and storeProducer to return a ViewModelStoreOwner; a null
     * extrasProducer falls back to the fragment's default creation extras, and parametersProducer
     * is passed through even when null.
     */
    private fun <T : androidx.lifecycle.ViewModel> resolve(modelClass: KClass<T>): T {
        val fragment = owner as Fragment
        val ownerStore = ((storeProducer as () -> Any?).invoke() as ViewModelStoreOwner).viewModelStore
        val factoryExtras = ((extrasProducer as (() -> Any?)?)?.invoke() as CreationExtras?)
            ?: fragment.defaultViewModelCreationExtras
        // The scope comes from the fragment, while the store comes from storeProducer, so the two
        // may belong to different owners.
        val scope = ScopeExtensions.koinScopeOf(fragment)
        return CoroutineLauncher.resolveViewModel(
            modelClass,
            ownerStore,
            factoryExtras,
            qualifier as ScopeQualifier?,
            scope,
            parametersProducer as (() -> Any?)?
        )
    }

    fun createViewModel(): Any? {
        // Several indexes map to the same class, for example 2, 5, 10 and 18 all give
        // CallModelViewModel; caseIndex 0, as NativeAdFragment uses, gives AppRepository.
        return when (caseIndex) {
        0 -> resolve(AppRepository::class)
        1 -> resolve(AppRepository::class)
        2 -> resolve(CallModelViewModel::class)
        3 -> resolve(CrackListViewModel::class)
        4 -> resolve(ElectricListViewModel::class)
        5 -> resolve(CallModelViewModel::class)
        6 -> resolve(GunDetailViewModel::class)
        7 -> resolve(EventTracker::class)
        8 -> resolve(MainViewModel::class)
        9 -> resolve(AppUpdateViewModel::class)
        10 -> resolve(CallModelViewModel::class)
        11 -> resolve(LanguageViewModel::class)
        12 -> resolve(LightSaberDetailViewModel::class)
        13 -> resolve(LightSaberListViewModel::class)
        14 -> resolve(AppUpdateViewModel::class)
        15 -> resolve(TaserDetailViewModel::class)
        16 -> resolve(TaserListViewModel::class)
        17 -> resolve(TimerBombListViewModel::class)
        18 -> resolve(CallModelViewModel::class)
            else -> resolve(CallModelViewModel::class)
        }
    }

    override fun invoke(): Any? = when (caseIndex) {
        in 0..18 -> createViewModel()
        else -> {
            // Updates the stored state with the current selection and flag
            val store = (owner as ValueRef).value as StateStore
            // Here storeProducer holds the current ScreenState itself rather than a function.
            val state = storeProducer as ScreenState
            val selection = (extrasProducer as SelectionState).selected()
            // When selected() returns null, target is null as well, and that null goes into the
            // first copyWith; its result is copied again with the flag's isEnabled value before
            // being stored.
            val target = selection?.target()
            store.update(
                qualifier,
                ScreenState.copyWith(
                    ScreenState.copyWith(state, 0, false, null, target, 31),
                    0,
                    (parametersProducer as FeatureFlag).isEnabled(),
                    null,
                    null,
                    59
                )
            )
        }
    }
    }
