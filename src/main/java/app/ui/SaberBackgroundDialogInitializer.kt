package app.ui

import app.adapter.BackgroundAdapter
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import viewmodel.LightSaberDetailViewModel

/**
 * Supplies values for SaberBackgroundDialog: kind 0 gives its view model and any other kind its
 * adapter.
 */
@OptIn(KoinInternalApi::class)
class SaberBackgroundDialogInitializer(
    val owner: SaberBackgroundDialog,
    val kind: Int
) : () -> Any {
    /**
     * kind is not range-checked, and each call builds a new value. The dialog's lazy keeps only
     * the first.
     */
    override fun invoke(): Any = when (kind) {
        0 -> {
            // Needs the dialog to be attached, since it reads the parent's store and creation
            // extras.
            run {
                // Throws IllegalStateException if the dialog has no parent fragment.
                val parent = owner.requireParentFragment()
                // Resolved from the parent's store, so the dialog shares the parent's LightSaberDetailViewModel
                // instance.
                resolveViewModel(
                    LightSaberDetailViewModel::class,
                    parent.viewModelStore,
                    null,
                    parent.defaultViewModelCreationExtras,
                    null,
                    parent.getKoinScope(),
                    null
                )
            }
        }

        else -> {
            run {
                // Item clicks go to FunctionAdapter kind 5, the saber branch of
                // onBackgroundSelected.
                BackgroundAdapter(FunctionAdapter(owner, 5))
            }
        }
    }
}
