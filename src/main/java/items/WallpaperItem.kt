package items

import androidx.recyclerview.widget.RecyclerView
import com.pelnemex.bomb.gun.sound.simulator.prank.databinding.ItemPreviewBinding

/** A list row; [onItemClick] receives the row's item when the row is tapped. */
class WallpaperItem(
    val binding: ItemPreviewBinding,
    val onItemClick: ((Any?) -> Any?)?,
) : RecyclerView.ViewHolder(binding.root)
