package items

import androidx.recyclerview.widget.RecyclerView
import com.pelnemex.bomb.gun.sound.simulator.prank.databinding.BackgroundItemBinding

/** A list row; [onItemClick] receives the row's item when the row is tapped. */
class TaserBackgroundItem(
    val binding: BackgroundItemBinding,
    val onItemClick: ((Any?) -> Any?)?,
) : RecyclerView.ViewHolder(binding.root)
