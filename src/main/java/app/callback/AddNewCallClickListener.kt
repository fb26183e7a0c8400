/*
 * Routes clicks on the add-call form by a type code fixed at construction. Type 0 opens a discard
 * dialog. Types 1 to 6 forward the clicked view to AddNewCallModelFragment.onClick. Any other
 * value hides the soft keyboard.
 */
package app.callback

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.ui.DiscardChangeDialog
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.AddNewCallModelFragment

class AddNewCallClickListener(private val fragment: AddNewCallModelFragment, private val type: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // The dialog gets a type 0 FragmentCallbackReference, and invoking it navigates
                // this fragment back. Showing the dialog through childFragmentManager ties it to
                // the fragment.
                val dialog =
                    DiscardChangeDialog(FragmentCallbackReference(fragment, 0))
                dialog.show(fragment.childFragmentManager, null)
            }

            1 -> {
                // The type code is not passed on, so inside onClick any difference between codes 1
                // to 6 can only come from the view or from the fragment's state.
                AddNewCallModelFragment.onClick(fragment, view)
            }

            2 -> {
                AddNewCallModelFragment.onClick(fragment, view)
            }

            3 -> {
                AddNewCallModelFragment.onClick(fragment, view)
            }

            4 -> {
                AddNewCallModelFragment.onClick(fragment, view)
            }

            5 -> {
                AddNewCallModelFragment.onClick(fragment, view)
            }

            6 -> {
                AddNewCallModelFragment.onClick(fragment, view)
            }

            else -> {
                val inputMethodManager =
                    fragment.requireActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Hide the keyboard only while it is shown
                if (inputMethodManager.isAcceptingText) {
                    // currentFocus can be null; the null window token is then passed to
                    // hideSoftInputFromWindow unchanged.
                    val focusedView = fragment.requireActivity().currentFocus
                    inputMethodManager.hideSoftInputFromWindow(focusedView?.windowToken, 0)
                }
            }
        }
    }
}
