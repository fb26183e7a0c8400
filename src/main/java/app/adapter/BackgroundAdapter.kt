/*
 * Binds Background rows to image cells. onCreateViewHolder inflates background_item and wraps it
 * in a BackgroundItem that holds clickListener. onBindViewHolder picks the image source from the
 * row's id and sets a single-click handler built from the holder and the row.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.language.ItemDiffCallback
import app.listeners.BaseListAdapter
import app.onboarding.ActionHandler
import app.ui.FunctionAdapter
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Background
import com.pelnemex.bomb.gun.sound.simulator.prank.databinding.BackgroundItemBinding
import extensions.hide
import extensions.loadDrawable
import extensions.loadImage
import extensions.setOnSingleClickListener
import items.BackgroundItem

/**
 * Background rows of the gun and light saber choosers. Entry 0 is bundled with the app, every
 * other entry comes from a url; a tap hands the background to [clickListener].
 */
class BackgroundAdapter(clickListener: FunctionAdapter) :
    BaseListAdapter<Background>(diffCallback) {

    val clickListener: (Any?) -> Any? = clickListener

    companion object {
        /**
         * Kind 0 is outside 7 to 11, so two rows count as the same only when the whole Background
         * objects are equal.
         */
        val diffCallback = ItemDiffCallback<Background>(0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = BackgroundItem(
        BackgroundItemBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.background_item, parent, false)
        ),
        clickListener
    )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val backgroundItem = holder as BackgroundItem
        val background = getItem(position)
        val binding = backgroundItem.binding
        // Id 0 is the default entry that BACKGROUND_LIST puts first; it shows a drawable instead
        // of a url, and the spinner is hidden at once because nothing is loading.
        if (background.id == 0) {
            binding.ivBg.loadDrawable(R.drawable.default_gun_bg)
            binding.progressCircular.hide()
        } else {
            loadImage(binding.ivBg, background.imageUrl, binding.progressCircular)
        }
        // The handler is replaced on every bind, so a recycled holder never hands on the
        // background it showed before.
        binding.root.setOnSingleClickListener(ActionHandler(4, backgroundItem, background))
    }
}
