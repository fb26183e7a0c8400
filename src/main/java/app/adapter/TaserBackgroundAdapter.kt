/*
 * Shows TaserBackground entries as image tiles. Rows are created through
 * BackgroundItemBinding.bind and wrapped in a TaserBackgroundItem with the click listener. Each
 * bind picks the local or remote image by the entry's id and re-attaches a click handler for that
 * entry.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnemex.bomb.gun.sound.simulator.prank.databinding.BackgroundItemBinding
import app.language.ItemDiffCallback
import app.listeners.BaseListAdapter
import app.onboarding.ActionHandler
import items.TaserBackgroundItem
import app.ui.FunctionAdapter
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.TaserBackground
import extensions.hide
import extensions.loadDrawable
import extensions.loadImage
import extensions.setOnSingleClickListener

class TaserBackgroundAdapter(clickListener: FunctionAdapter) :
    BaseListAdapter<TaserBackground>(diffCallback) {

    val clickListener: (Any?) -> Any? = clickListener

    companion object {
        val diffCallback = ItemDiffCallback<TaserBackground>(10)
    }

    /**
     * Unlike the other adapters, the child lookups are left to the binding's bind method instead
     * of being written out here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = TaserBackgroundItem(
        BackgroundItemBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.background_item, parent, false)
        ),
        clickListener
    )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val backgroundItem = holder as TaserBackgroundItem
        val background = getItem(position)
        val binding = backgroundItem.binding
        // The background with id 0 is a local drawable, the others are loaded from their url
        if (background.id == 0) {
            binding.ivBg.loadDrawable(R.drawable.default_gun_bg)
            // Only the url branch hands the indicator to the loader. Here it is hidden
            // instead.
            binding.progressCircular.hide()
        } else {
            loadImage(binding.ivBg, background.url, binding.progressCircular)
        }
        // Reattached per bind so a recycled tile's click refers to the background now shown in it.
        binding.root.setOnSingleClickListener(ActionHandler(8, backgroundItem, background))
    }
}
