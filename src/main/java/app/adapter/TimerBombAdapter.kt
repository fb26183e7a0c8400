/*
 * Shows TimerBomb entries as rows with a bomb image, a loading indicator and a name. Creation
 * inflates timer_bomb_item, verifies the required children one by one and wraps a
 * TimerBombItemBinding in a TimerBombItem that holds the click listener. Binding copies the
 * entry's name and image url into that holder and attaches a click handler tied to the entry.
 * Entries are diffed through the companion callback passed to the base adapter.
 */
package app.adapter

import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.callback.ClickCallbackAdapter
import com.pelnemex.bomb.gun.sound.simulator.prank.databinding.TimerBombItemBinding
import app.language.ItemDiffCallback
import app.listeners.BaseListAdapter
import app.onboarding.ActionHandler
import items.TimerBombItem
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.TimerBomb
import extensions.loadImage
import extensions.setOnSingleClickListener

class TimerBombAdapter(clickListener: ClickCallbackAdapter) :
    BaseListAdapter<TimerBomb>(diffCallback) {

    /**
     * Stored so every TimerBombItem created below gets the same listener.
     */
    val clickListener: (Any?) -> Any? = clickListener

    companion object {
        val diffCallback = ItemDiffCallback<TimerBomb>(11)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.timer_bomb_item, parent, false)
        // Id of the view looked up last, reported if it is missing
        var missingId = R.id.bomb_item_foreground
        // The foreground image must be present but is not kept in the binding.
        if (ViewBindings.findChildViewById<View>(view, R.id.bomb_item_foreground) as ImageView? != null) {
            missingId = R.id.iv_bomb
            val ivBomb = ViewBindings.findChildViewById<View>(view, R.id.iv_bomb) as ImageView?
            if (ivBomb != null) {
                missingId = R.id.progress_circular
                val progressCircular =
                    ViewBindings.findChildViewById<View>(view, R.id.progress_circular) as CircularProgressIndicator?
                if (progressCircular != null) {
                    missingId = R.id.tv_name
                    val tvName = ViewBindings.findChildViewById<View>(view, R.id.tv_name) as TextView?
                    if (tvName != null) {
                        val root = view as ConstraintLayout
                        val binding = TimerBombItemBinding(root, ivBomb, progressCircular, tvName)
                        return TimerBombItem(binding, clickListener)
                    }
                }
            }
        }
        // Thrown when any lookup returns null, and missingId then names that view, e.g. tv_name
        // when all earlier ones were found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder of another type would throw ClassCastException, but onCreateViewHolder only
        // ever returns TimerBombItem.
        val bombItem = holder as TimerBombItem
        val bomb = getItem(position)
        val binding = bombItem.binding
        binding.tvName.text = bomb.name
        loadImage(binding.ivBomb, bomb.imageUrl, binding.progressCircular)
        // Reattached per bind so a recycled row reports the bomb now at its position.
        binding.root.setOnSingleClickListener(ActionHandler(9, bombItem, bomb))
    }
}
