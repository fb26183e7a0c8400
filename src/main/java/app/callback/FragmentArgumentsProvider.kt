package app.callback

import android.os.Bundle
import androidx.fragment.app.Fragment

// Kinds 1, 2 and 4 supply the fragment's arguments, the others the fragment itself.
class FragmentArgumentsProvider(
    val owner: Fragment,
    val kind: Int
) : () -> Any {

    /**
     * Throws instead of returning null, so the kinds that supply arguments never hand back a null
     * bundle.
     */
    val requireArguments: Bundle
        get() = owner.arguments ?: error("Fragment $owner has null arguments")

    override fun invoke(): Any = when (kind) {
        1 -> requireArguments
        2 -> requireArguments
        3 -> owner
        4 -> requireArguments
        else -> owner
    }
}
