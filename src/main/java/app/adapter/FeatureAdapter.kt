/*
 * Binds Feature tiles. Each FeatureItem holder gets clickListener when it is created. Each bind
 * loads the icon drawable, sets the title from its string resource, shows the badge only for new
 * features, and sets a single-click handler built from the holder and the feature.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.callback.ClickCallbackAdapter
import app.language.ItemDiffCallback
import app.listeners.BaseListAdapter
import app.onboarding.ActionHandler
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Feature
import com.pelnemex.bomb.gun.sound.simulator.prank.databinding.ItemFeatureBinding
import extensions.loadDrawable
import extensions.setOnSingleClickListener
import items.FeatureItem

/**
 * Home grid tiles: the feature's icon, title and "new" badge.
 */
class FeatureAdapter(clickListener: ClickCallbackAdapter) : BaseListAdapter<Feature>(diffCallback) {

    val clickListener: (Any?) -> Any? = clickListener

    companion object {
        /**
         * Kind 2 compares whole Feature items, for both identity and content.
         */
        val diffCallback = ItemDiffCallback<Feature>(2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        FeatureItem(ItemFeatureBinding.inflate(LayoutInflater.from(parent.context), parent, false), clickListener)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val featureItem = holder as FeatureItem
        val feature = getItem(position)
        val binding = featureItem.binding
        binding.ivIcon.loadDrawable(feature.icon)
        binding.tvTitle.setText(feature.title)
        // Setting isVisible to false makes the view GONE, so a recycled tile's badge takes no
        // space.
        binding.tvNew.isVisible = feature.isNew
        binding.root.setOnSingleClickListener(ActionHandler(2, featureItem, feature))
    }
}
