/*
 * Builds and fills RecyclerView rows for a language picker from LanguageSelector items.
 * onCreateViewHolder inflates a row and gathers its four required child views into a binding,
 * failing fast if any is absent; onBindViewHolder writes the item's image, name and checked state
 * into that binding and stores the item on the holder, whose click reports it to onItemClick.
 */
package app.language

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.compat.ResourceCompat
import app.databinding.LanguageItemBinding
import app.listeners.ItemListAdapter
import app.ui.CallbackDispatcher
import app.views.ViewFinder
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.android.material.card.MaterialCardView
import com.language_onboard.data.model.LanguageSelector
import com.pelnemex.bomb.gun.sound.simulator.prank.R

class LanguageAdapter(val onItemClick: CallbackDispatcher) :
    ItemListAdapter<LanguageSelector, LanguageViewHolder>(DIFF_CALLBACK) {
    companion object {
        /**
         * A single shared instance, exposed to Java as a static field through JvmField.
         */
        @JvmField
        val DIFF_CALLBACK =
            LanguageDiffCallback(0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.common_item_language, parent, false)
        // Id of the first required child view that could not be found
        var missingId = R.id.cardViewLanguage
        val cardViewLanguage =
            ViewFinder.findChildViewById(R.id.cardViewLanguage, view) as MaterialCardView?
        if (cardViewLanguage != null) {
            missingId = R.id.ivCheck
            val ivCheck = ViewFinder.findChildViewById(R.id.ivCheck, view) as ImageView?
            if (ivCheck != null) {
                missingId = R.id.ivLanguage
                val ivLanguage = ViewFinder.findChildViewById(R.id.ivLanguage, view) as ImageView?
                if (ivLanguage != null) {
                    missingId = R.id.tvLanguage
                    val tvLanguage = ViewFinder.findChildViewById(R.id.tvLanguage, view) as TextView?
                    if (tvLanguage != null) {
                        // The inflated root must be a RelativeLayout, or this cast throws.
                        val binding = LanguageItemBinding(
                            view as RelativeLayout,
                            cardViewLanguage,
                            ivCheck,
                            ivLanguage,
                            tvLanguage,
                            1
                        )
                        return LanguageViewHolder(binding, onItemClick)
                    }
                }
            }
        }
        // Each successful lookup advanced missingId to the next one, so this names the first
        // absent view: with the card and check found but ivLanguage missing, the message reports
        // ivLanguage.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val data = getItem(position)
        // Stored so that a later click reports the item this recycled row now shows.
        holder.item = data
        holder.binding.run {
            val languageImage = ivLanguage as ImageView
            // Thumbnail request shown while the language image loads
            val thumbnail = Glide.with(languageImage).asDrawable().n() as RequestBuilder<Drawable>
            // Glide.with(view) scopes the load to the view, and into() replaces any earlier
            // request on this recycled ImageView.
            Glide.with(languageImage)
                .load(data.language.imageRes)
                .thumbnail(thumbnail)
                .into(languageImage)
            // The check icon and the background are set in both branches, so a recycled row never
            // keeps the previous item's selection look.
            tvLanguage.text = data.language.countryName
            (ivCheck as ImageView).setImageResource(
                if (data.isCheck) R.drawable.ic_check else R.drawable.ic_uncheck
            )

            (root as RelativeLayout).background = if (data.isCheck) {
                ResourceCompat.getDrawable(
                    holder.itemView.context,
                    R.drawable.bg_language_selected
                )
            } else ResourceCompat.getDrawable(
                holder.itemView.context,
                R.drawable.bg_sound_unselect
            )
        }
    }

}
