/*
 * Binds Gun rows. onCreateViewHolder inflates gun_item into a GunItem that holds clickListener.
 * onBindViewHolder sets the name, loads the preview url with its progress spinner, and sets a
 * single-click handler built from the holder and the gun.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callback.ClickCallbackAdapter
import app.language.ItemDiffCallback
import app.listeners.BaseListAdapter
import app.onboarding.ActionHandler
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Gun
import com.pelnemex.bomb.gun.sound.simulator.prank.databinding.GunItemBinding
import extensions.loadImage
import extensions.setOnSingleClickListener
import items.GunItem

/**
 * Gun rows: the gun's preview image and name; a tap hands the gun to [clickListener].
 */
class GunAdapter(clickListener: ClickCallbackAdapter) :
    BaseListAdapter<Gun>(diffCallback) {

    val clickListener: (Any?) -> Any? = clickListener

    companion object {
        /**
         * Kind 0 falls to the whole-item comparison, so a gun whose fields change is treated as
         * removed and re-added rather than updated in place.
         */
        val diffCallback = ItemDiffCallback<Gun>(0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = GunItem(
        GunItemBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.gun_item, parent, false)
        ),
        clickListener
    )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val gunItem = holder as GunItem
        val gun = getItem(position)
        val binding = gunItem.binding
        binding.tvName.text = gun.name
        loadImage(binding.ivGun, gun.previewUrl, binding.progressCircular)
        // The handler is rebuilt on each bind so it carries the gun this holder now shows.
        binding.root.setOnSingleClickListener(ActionHandler(3, gunItem, gun))
    }
}
