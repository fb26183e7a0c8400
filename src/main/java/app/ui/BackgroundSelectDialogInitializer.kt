/*
 * Supplies the two lazy values of BackgroundSelectDialog: kind 0 gives the GunDetailViewModel and
 * every other kind gives the grid adapter.
 */
package app.ui

import app.adapter.BackgroundAdapter
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import viewmodel.GunDetailViewModel

@OptIn(KoinInternalApi::class)
class BackgroundSelectDialogInitializer(
    val owner: BackgroundSelectDialog,
    val kind: Int
) : () -> Any {
    /**
     * Returns Any, so callers cast the result to the type they expect.
     */
    override fun invoke(): Any = when (kind) {
        0 -> {
            run {
                val parent = owner.requireParentFragment()
                // Resolved from the parent's store and Koin scope with no key, qualifier or
                // parameters, so the dialog gets the parent's own GunDetailViewModel;
                // requireParentFragment throws if there is no parent.
                resolveViewModel(
                    GunDetailViewModel::class,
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
                // Item clicks go to FunctionAdapter kind 2, which ends in onBackgroundSelected on
                // this dialog.
                BackgroundAdapter(FunctionAdapter(owner, 2))
            }
        }
    }
}
