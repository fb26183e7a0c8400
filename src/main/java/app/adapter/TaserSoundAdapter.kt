/*
 * Shows TaserSound entries as rows with an image, a loading indicator and a name.
 * onCreateViewHolder inflates taser_item, checks each required child in order and builds a
 * TaserItemBinding. That binding is wrapped in a TaserSoundItem holding the click listener.
 * onBindViewHolder fills the holder from the entry at its position and attaches a click handler
 * for it, while the companion diff callback is what the base list adapter is given for comparing
 * entries.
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
import com.pelnemex.bomb.gun.sound.simulator.prank.databinding.TaserItemBinding
import app.language.ItemDiffCallback
import app.listeners.BaseListAdapter
import app.onboarding.ActionHandler
import items.TaserSoundItem
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.TaserSound
import extensions.loadImage
import extensions.setOnSingleClickListener

class TaserSoundAdapter(clickListener: ClickCallbackAdapter) :
    BaseListAdapter<TaserSound>(diffCallback) {

    val clickListener: (Any?) -> Any? = clickListener

    companion object {
        val diffCallback = ItemDiffCallback<TaserSound>(9)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.taser_item, parent, false)
        // Id of the view looked up last, reported if it is missing
        var missingId = R.id.bomb_item_foreground
        // bomb_item_foreground is only checked for presence, and the binding keeps just the image,
        // indicator and name.
        if (ViewBindings.findChildViewById<View>(view, R.id.bomb_item_foreground) as ImageView? != null) {
            missingId = R.id.iv_taser
            val ivTaser = ViewBindings.findChildViewById<View>(view, R.id.iv_taser) as ImageView?
            if (ivTaser != null) {
                missingId = R.id.progress_circular
                val progressCircular =
                    ViewBindings.findChildViewById<View>(view, R.id.progress_circular) as CircularProgressIndicator?
                if (progressCircular != null) {
                    missingId = R.id.tv_name
                    val tvName = ViewBindings.findChildViewById<View>(view, R.id.tv_name) as TextView?
                    if (tvName != null) {
                        // A root other than ConstraintLayout fails here with ClassCastException,
                        // after all lookups have succeeded.
                        val root = view as ConstraintLayout
                        val binding = TaserItemBinding(root, ivTaser, progressCircular, tvName)
                        return TaserSoundItem(binding, clickListener)
                    }
                }
            }
        }
        // If iv_taser is absent, for instance, missingId was already set to it and the message
        // names iv_taser.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val soundItem = holder as TaserSoundItem
        val sound = getItem(position)
        val binding = soundItem.binding
        binding.tvName.text = sound.name
        loadImage(binding.ivTaser, sound.imageUrl, binding.progressCircular)
        // Set anew on each bind so a reused holder's click carries the current sound.
        binding.root.setOnSingleClickListener(ActionHandler(7, soundItem, sound))
    }
}
