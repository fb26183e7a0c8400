/*
 * Holds one language row's binding and the item bound to it; a click listener is registered on the
 * row root, and onClick passes the bound item to onItemClick, doing nothing when that callback is
 * null.
 */
package app.language

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LanguageItemBinding
import app.listeners.DispatchClickListener
import com.language_onboard.data.model.LanguageSelector

class LanguageViewHolder(
    val binding: LanguageItemBinding,
    val onItemClick: ((LanguageSelector) -> Unit)?
) :
    RecyclerView.ViewHolder(binding.root as RelativeLayout), View.OnClickListener {

    /**
     * Set by onBindViewHolder; reading it before the first bind throws.
     */
    lateinit var item: LanguageSelector

    init {
        (binding.root as RelativeLayout).setOnClickListener(
            DispatchClickListener(
                this, 14
            )
        )
    }

    override fun onClick(
        v: View,
    ) {
        onItemClick?.invoke(item)
    }


}
