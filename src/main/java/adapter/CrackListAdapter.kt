/*
 * Binds CrackWallpaper rows to preview cells. onCreateViewHolder builds a WallpaperItem that holds
 * clickListener. onBindViewHolder sets the name, starts the image load with its progress spinner,
 * and sets a single-click handler built from the holder and the wallpaper. Rows use
 * ItemDiffCallback kind 2, which is outside 7 to 11, so two rows count as the same only when the
 * whole items are equal.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callback.ClickCallbackAdapter
import app.language.ItemDiffCallback
import app.listeners.BaseListAdapter
import app.onboarding.ActionHandler
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.CrackWallpaper
import com.pelnemex.bomb.gun.sound.simulator.prank.databinding.ItemPreviewBinding
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.CrackListFragment
import extensions.loadImage
import extensions.setOnSingleClickListener
import items.WallpaperItem

/**
 * Crack wallpaper rows, each with its preview image and name; a tap opens the wallpaper's detail
 * screen (ClickCallbackAdapter kind 0).
 */
class CrackListAdapter(fragment: CrackListFragment) :
    BaseListAdapter<CrackWallpaper>(ItemDiffCallback(2)) {

    val clickListener: (Any?) -> Any? = ClickCallbackAdapter(fragment, 0)

    @Suppress("UNCHECKED_CAST")
    fun updateItems(list: List<*>) {
        // The cast is unchecked, so a list holding other types is accepted here and fails only
        // when onBindViewHolder reads a wallpaper field.
        submitList(list as List<CrackWallpaper>)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        WallpaperItem(ItemPreviewBinding.inflate(LayoutInflater.from(parent.context), parent, false), clickListener)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val wallpaperItem = holder as WallpaperItem
        val wallpaper = getItem(position)
        wallpaperItem.binding.tvName.text = wallpaper.name
        loadImage(wallpaperItem.binding.ivPreview, wallpaper.previewUrl, wallpaperItem.binding.progressCircular)
        // A new handler is set on every bind, so a recycled holder always taps through to the row
        // it now shows.
        wallpaperItem.binding.root.setOnSingleClickListener(ActionHandler(1, wallpaperItem, wallpaper))
    }
}
