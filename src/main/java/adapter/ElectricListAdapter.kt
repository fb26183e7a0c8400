/*
 * Binds ElectricFire rows to preview cells. Each ElectricItem holder gets clickListener when it is
 * created, and each bind sets the name, loads the preview with its progress spinner and wires a
 * single click. ItemDiffCallback kind 3 is outside 7 to 11, so rows match only when the whole
 * items are equal.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callback.ClickCallbackAdapter
import app.language.ItemDiffCallback
import app.listeners.BaseListAdapter
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.ElectricFire
import com.pelnemex.bomb.gun.sound.simulator.prank.databinding.ItemPreviewBinding
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.ElectricListFragment
import extensions.loadImage
import extensions.setOnSingleClickListener
import items.ElectricItem

/**
 * Electric and fire effect rows, each with its preview GIF and name; a tap opens the effect's
 * detail screen (ClickCallbackAdapter kind 4).
 */
class ElectricListAdapter(fragment: ElectricListFragment) :
    BaseListAdapter<ElectricFire>(ItemDiffCallback(3)) {

    val clickListener: (Any?) -> Any? = ClickCallbackAdapter(fragment, 4)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ElectricItem(ItemPreviewBinding.inflate(LayoutInflater.from(parent.context), parent, false), clickListener)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val electricItem = holder as ElectricItem
        val electric = getItem(position)
        electricItem.binding.tvName.text = electric.name
        loadImage(electricItem.binding.ivPreview, electric.previewUrl, electricItem.binding.progressCircular)
        // The tap goes straight to the holder's onItemClick with this row's effect; if the holder
        // has none set, the safe call makes the tap do nothing.
        electricItem.binding.root.setOnSingleClickListener { electricItem.onItemClick?.invoke(electric) }
    }
}
