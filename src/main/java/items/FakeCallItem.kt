package items

import androidx.recyclerview.widget.RecyclerView
import com.pelnemex.bomb.gun.sound.simulator.prank.databinding.FakeCallItemBinding

/** A fake-call grid cell: the add tile or one caller. */
class FakeCallItem(
    val binding: FakeCallItemBinding,
) : RecyclerView.ViewHolder(binding.root)
