package items

import androidx.recyclerview.widget.RecyclerView
import com.pelnemex.bomb.gun.sound.simulator.prank.databinding.LanguageItemBinding

/** A list row; [onItemClick] receives the row's item when the row is tapped. */
class LanguageItem(
    val binding: LanguageItemBinding,
    val onItemClick: ((Any?) -> Any?)?,
) : RecyclerView.ViewHolder(binding.root)
