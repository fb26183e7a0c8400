/*
 * Reacts to edits in a text field for one of two fragments, chosen by type. Type 0 casts the
 * target to AddNewCallModelFragment and copies the text into its call model's name. Any other
 * value casts it to FeedbackFragment and switches its submit button image. Only afterTextChanged
 * does work, and a type that doesn't match the fragment throws ClassCastException there.
 */
package app.callback

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.base.BaseFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.AddNewCallModelFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.FeedbackFragment

class FieldTextWatcher(
    private val target: BaseFragment<*>,
    private val type: Int
) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {

        when (type) {
            0 -> {
                val fragment = target as AddNewCallModelFragment
                fragment.callModel.name = editable.toString()
                with(fragment) {
                    // The clear button is hidden when the text is null or empty, and shown as soon
                    // as it holds one character.
                    binding.ivClearTextName.visibility =
                        if (editable.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
            }

            else -> {
                val fragment = target as FeedbackFragment
                with(fragment) {
                    with(binding) {
                        // This reads edtFeedBack's current text, not the editable passed in.
                        // Whitespace-only text counts as blank and selects the disabled image.
                        btnSubmitBackground.setImageResource(
                            if (edtFeedBack.text.isNullOrBlank()
                                    .not()
                            ) R.drawable.btn_primary_wide_bg else R.drawable.btn_primary_wide_bg_disable
                        )
                    }
                }
            }
        }
    }
}
