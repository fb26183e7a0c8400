/*
 * Shows a list of Language entries, each row holding a flag, a localized country name and a
 * radio-button image. onCreateViewHolder inflates the row and builds a LanguageItemBinding by hand
 * from three looked-up children. It wraps that binding in a LanguageItem holding the click
 * listener. onBindViewHolder fills the holder from the entry at its position and styles it by the
 * entry's selected flag, while list changes are compared through the shared companion diff
 * callback.
 */
package app.adapter

import android.view.View
import androidx.viewbinding.ViewBindings
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.pelnemex.bomb.gun.sound.simulator.prank.databinding.LanguageItemBinding
import app.language.ItemDiffCallback
import app.listeners.BaseListAdapter
import app.onboarding.ActionHandler
import items.LanguageItem
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Language
import extensions.loadDrawable
import extensions.setOnSingleClickListener

class LanguageAdapter(clickListener: (Any?) -> Any?) :
    BaseListAdapter<Language>(diffCallback) {

    /**
     * Kept as a property so each LanguageItem created below receives the same listener.
     */
    val clickListener: (Any?) -> Any? = clickListener

    companion object {
        val diffCallback = ItemDiffCallback<Language>(7)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.language_item, parent, false)
        // Id of the view looked up last, reported if it is missing
        var missingId = R.id.iv_flag
        val ivFlag = ViewBindings.findChildViewById<View>(view, R.id.iv_flag) as ImageView?
        if (ivFlag != null) {
            missingId = R.id.iv_radio_button
            val ivRadioButton = ViewBindings.findChildViewById<View>(view, R.id.iv_radio_button) as ImageView?
            if (ivRadioButton != null) {
                missingId = R.id.tv_region
                val tvRegion = ViewBindings.findChildViewById<View>(view, R.id.tv_region) as TextView?
                if (tvRegion != null) {
                    val root = view as ConstraintLayout
                    val binding = LanguageItemBinding(root, ivFlag, ivRadioButton, tvRegion)
                    return LanguageItem(binding, clickListener)
                }
            }
        }
        // Reached when any lookup returns null, and missingId then names the first absent view,
        // e.g. iv_radio_button when only the flag was found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val languageItem = holder as LanguageItem
        val language = getItem(position)
        val binding = languageItem.binding
        val context = binding.root.context
        binding.ivFlag.loadDrawable(language.countryFlag)
        val tvRegion = binding.tvRegion
        tvRegion.text = context.getString(language.countryName)
        // Both branches set the radio image, background and text color, so a recycled row that was
        // selected before does not keep its highlight when bound to an unselected language.
        if (language.selected) {
            binding.ivRadioButton.loadDrawable(R.drawable.btn_radio_select)
            binding.root.setBackgroundResource(R.drawable.language_bg_selected)
            tvRegion.setTextColor(Color.BLACK)
        } else {
            binding.ivRadioButton.loadDrawable(R.drawable.btn_radio_default)
            binding.root.background = null
            tvRegion.setTextColor(Color.WHITE)
        }
        // Set on every bind rather than at creation, so a reused holder's click carries the
        // language now at this position.
        binding.root.setOnSingleClickListener(ActionHandler(5, languageItem, language))
    }
}
