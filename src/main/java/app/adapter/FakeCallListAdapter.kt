package app.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.language.ItemDiffCallback
import app.listeners.BaseListAdapter
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.CallModel
import com.pelnemex.bomb.gun.sound.simulator.prank.databinding.FakeCallItemBinding
import extensions.loadImage
import extensions.setOnSingleClickListener
import items.FakeCallItem

/**
 * Fake-call grid: the first cell (id 0) is the "add new caller" tile and runs [addClick]; every
 * other cell shows a caller's avatar and name and hands the caller to [itemClick].
 */
class FakeCallListAdapter(
    val addClick: Runnable,
    val itemClick: (Any?) -> Any?,
) : BaseListAdapter<CallModel>(diffCallback) {

    companion object {
        /** Compares whole callers (CallModel is a data class). */
        val diffCallback = ItemDiffCallback<CallModel>(12)
    }

    /**
     * No click listener goes to the holder. Clicks are set per cell in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        FakeCallItem(FakeCallItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as FakeCallItem).binding
        val callModel = getItem(position)
        // Holders are recycled, so each branch must set name, image and click itself. Otherwise a
        // caller's values could stay on the add tile, or the add tile's values on a caller.
        if (callModel.id == 0) {
            binding.tvName.setText(R.string.add_new_caller_title)
            binding.ivAvatar.setImageResource(R.drawable.ph_add)
            binding.root.setOnSingleClickListener { addClick.run() }
        } else {
            binding.tvName.text = callModel.name
            // App callers name an image URL; saved callers hold the Uri of the copied file.
            if (callModel.location == CallModel.REMOTE) {
                loadImage(binding.ivAvatar, callModel.avatar)
            } else {
                loadImage(Uri.parse(callModel.avatar), binding.ivAvatar)
            }
            // Captures this bind's caller, so a recycled cell never hands on the caller it showed
            // before.
            binding.root.setOnSingleClickListener { itemClick(callModel) }
        }
    }
}
