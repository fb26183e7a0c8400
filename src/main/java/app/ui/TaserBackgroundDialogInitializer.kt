/*
 * Supplies TaserBackgroundDialog's lazy values: kind 0 resolves the parent's TaserDetailViewModel,
 * and every other kind builds the grid adapter.
 */
package app.ui

import app.adapter.TaserBackgroundAdapter
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import viewmodel.TaserDetailViewModel

@OptIn(KoinInternalApi::class)
class TaserBackgroundDialogInitializer(
    val owner: TaserBackgroundDialog,
    val kind: Int
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> {
            run {
                // requireParentFragment throws if the dialog is not a child of another fragment.
                val parent = owner.requireParentFragment()
                // Resolved from the parent's store, so the dialog shares the parent's TaserDetailViewModel
                // instance.
                resolveViewModel(
                    TaserDetailViewModel::class,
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
                // Item clicks reach FunctionAdapter kind 6, which sends the chosen TaserBackground
                // to the repository and dismisses the dialog.
                TaserBackgroundAdapter(FunctionAdapter(owner, 6))
            }
        }
    }
}
