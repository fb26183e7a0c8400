package app.ui2

import androidx.lifecycle.ViewModelStoreOwner
import app.adapter.BackgroundAdapter
import app.playback.CoroutineLauncher
import functions.NoArgAction
import owners.ViewModelOwnerProvider
import util.FloatMath
import viewmodel.AdsConsent

/**
 * Supplies values for BackgroundSelectDialog: kind 0 gives its view model and any other kind its
 * adapter.
 */
class ViewModelInitializer(
    val owner: BackgroundSelectDialog,
    val kind: Int
) : NoArgAction {
    override fun invoke(): Any = when (kind) {
        0 -> {
            run {
                // Throws IllegalStateException if the dialog is not hosted by a parent fragment.
                val parent = owner.requireParentFragment()
                // The view model is resolved from the parent's store, so the dialog shares it with
                // the parent.
                val store = ViewModelOwnerProvider(parent, 6).invoke() as ViewModelStoreOwner
                CoroutineLauncher.getViewModel(
                    AdsConsent::class,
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
                // Item clicks go to FunctionAdapter kind 2, which ends in onBackgroundSelected2 on
                // this dialog.
                BackgroundAdapter(FunctionAdapter(owner, 2))
            }
        }
    }
}
