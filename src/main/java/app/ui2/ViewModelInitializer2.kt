package app.ui2

import androidx.lifecycle.ViewModelStoreOwner
import app.adapter.BackgroundAdapter
import app.playback.CoroutineLauncher
import functions.NoArgAction
import owners.ViewModelOwnerProvider
import util.FloatMath
import viewmodel.AdListener2

/**
 * Supplies values for SaberBackgroundDialog: kind 0 gives its view model and any other kind its
 * adapter.
 */
class ViewModelInitializer2(
    val owner: SaberBackgroundDialog,
    val kind: Int
) : NoArgAction {
    override fun invoke(): Any = when (kind) {
        0 -> {
            run {
                // Throws IllegalStateException if the dialog has no parent fragment.
                val parent = owner.requireParentFragment()
                // Resolved from the parent's store, so the dialog shares the parent's AdListener2
                // instance.
                val store = ViewModelOwnerProvider(parent, 7).invoke() as ViewModelStoreOwner
                CoroutineLauncher.getViewModel(
                    AdListener2::class,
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
                // Item clicks go to FunctionAdapter kind 5, the saber branch of
                // onBackgroundSelected2.
                BackgroundAdapter(FunctionAdapter(owner, 5))
            }
        }
    }
}
