package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.callback.ClickCallbackAdapter
import app.databinding.ItemWithProgressBinding
import app.functions.BlockFunction
import app.language.ItemDiffCallback
import app.listeners.BaseListAdapter
import app.onboarding.ActionHandler
import app.utils.ResultUtils
import app.views.ViewFinder
import com.bumptech.glide.d_2
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.TimerBomb

/**
 * Timer bomb rows, each with a name and an image loaded from a url.
 */
class TimerBombAdapter(clickListener: ClickCallbackAdapter) :
    BaseListAdapter<TimerBomb>(diffCallback) {

    val clickListener: BlockFunction = clickListener

    companion object {
        /**
         * Kept in the companion because the superclass constructor needs it before instance fields
         * exist. One instance is shared by all TimerBombAdapter objects.
         */
        val diffCallback = ItemDiffCallback<TimerBomb>(11)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.timer_bomb_item, parent, false)
        // Id of the view looked up last, reported if it is missing
        var missingId = R.id.bomb_item_foreground
        // bomb_item_foreground only has to exist. It is checked but not passed to the binding.
        if (ViewFinder.findChildViewById(R.id.bomb_item_foreground, view) as ImageView? != null) {
            missingId = R.id.iv_bomb
            // Each later lookup runs only if the earlier ones succeeded, so missingId names the
            // first absent view.
            val ivBomb = ViewFinder.findChildViewById(R.id.iv_bomb, view) as ImageView?
            if (ivBomb != null) {
                missingId = R.id.progress_circular
                val progressCircular =
                    ViewFinder.findChildViewById(R.id.progress_circular, view) as CircularProgressIndicator?
                if (progressCircular != null) {
                    missingId = R.id.tv_name
                    val tvName = ViewFinder.findChildViewById(R.id.tv_name, view) as TextView?
                    if (tvName != null) {
                        // A root that is not a ConstraintLayout throws ClassCastException here.
                        val root = view as ConstraintLayout
                        val binding = ItemWithProgressBinding(root, ivBomb, progressCircular, tvName, 1)
                        return TimerBombItem(binding, clickListener)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only returns TimerBombItem, so this cast holds.
        val bombItem = holder as TimerBombItem
        val bomb = getItem(position)
        val binding = bombItem.binding
        // Name and image are set on every bind, so recycled rows show only the current bomb.
        binding.tvName.text = bomb.name
        ResultUtils.loadUrl(binding.ivImage, bomb.imageUrl, binding.progressCircular)
        d_2.t0(binding.root, ActionHandler(9, bombItem, bomb))
    }
}
