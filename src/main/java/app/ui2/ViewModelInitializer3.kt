package app.ui2

import androidx.lifecycle.ViewModelStoreOwner
import app.adapter.TaserBackgroundAdapter
import app.playback.CoroutineLauncher
import functions.NoArgAction
import owners.ViewModelOwnerProvider
import util.FloatMath
import viewmodel.RewardedAd2

/**
 * Supplies values for TaserBackgroundDialog: kind 0 gives its view model and any other kind its
 * adapter.
 */
class ViewModelInitializer3(
    val owner: TaserBackgroundDialog,
    val kind: Int
) : NoArgAction {
    override fun invoke(): Any = when (kind) {
        0 -> {
            run {
                // Throws IllegalStateException if the dialog has no parent fragment.
                val parent = owner.requireParentFragment()
                // Resolved from the parent's store, so the dialog shares the parent's RewardedAd2
                // instance.
                val store = ViewModelOwnerProvider(parent, 8).invoke() as ViewModelStoreOwner
                CoroutineLauncher.getViewModel(
                    RewardedAd2::class,
                    store.viewModelStore,
                    parent.defaultViewModelCreationExtras,
                    null,
                    FloatMath.getScope(parent),
                    null
                )
            }
        }

        else -> {
            run {
                // Item clicks go to FunctionAdapter kind 6, which expects a TaserBackground.
                TaserBackgroundAdapter(FunctionAdapter(owner, 6))
            }
        }
    }
}
