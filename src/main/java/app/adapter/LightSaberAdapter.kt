/*
 * Shows LightSaber entries as rows with a background image, a preview image with a loading
 * indicator and a name. onCreateViewHolder inflates light_saber_item and checks each required
 * child in turn. It then builds a LightSaberItemBinding and a LightSaberItem holder carrying the
 * click listener. onBindViewHolder fills the holder from the entry at its position and attaches a
 * click handler for that entry, while list changes are diffed by the companion callback.
 */
package app.adapter

import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import app.callback.ClickCallbackAdapter
import com.pelnemex.bomb.gun.sound.simulator.prank.databinding.LightSaberItemBinding
import app.language.ItemDiffCallback
import app.listeners.BaseListAdapter
import app.onboarding.ActionHandler
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.LightSaber
import items.LightSaberItem
import extensions.loadImage
import extensions.setOnSingleClickListener

class LightSaberAdapter(clickListener: ClickCallbackAdapter) :
    BaseListAdapter<LightSaber>(diffCallback) {

    /**
     * The constructor's ClickCallbackAdapter is stored under the function type that each
     * LightSaberItem is given.
     */
    val clickListener: (Any?) -> Any? = clickListener

    companion object {
        val diffCallback = ItemDiffCallback<LightSaber>(8)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.light_saber_item, parent, false)
        // Id of the view looked up last, reported if it is missing
        var missingId = R.id.guide_start
        // Both guidelines must exist for the row to be accepted, though neither is passed on to
        // the binding.
        if (ViewBindings.findChildViewById<View>(view, R.id.guide_start) as Guideline? != null) {
            missingId = R.id.guide_top
            if (ViewBindings.findChildViewById<View>(view, R.id.guide_top) as Guideline? != null) {
                missingId = R.id.iv_item_bg
                val ivItemBg = ViewBindings.findChildViewById<View>(view, R.id.iv_item_bg) as ImageView?
                if (ivItemBg != null) {
                    missingId = R.id.iv_saber
                    val ivSaber = ViewBindings.findChildViewById<View>(view, R.id.iv_saber) as ImageView?
                    if (ivSaber != null) {
                        missingId = R.id.progress_circular
                        val progressCircular =
                            ViewBindings.findChildViewById<View>(view, R.id.progress_circular) as CircularProgressIndicator?
                        if (progressCircular != null) {
                            missingId = R.id.tv_saber_name
                            val tvSaberName = ViewBindings.findChildViewById<View>(view, R.id.tv_saber_name) as TextView?
                            if (tvSaberName != null) {
                                // A root that is not a ConstraintLayout fails here with
                                // ClassCastException rather than the missing-view error.
                                val root = view as ConstraintLayout
                                val binding = LightSaberItemBinding(root, ivItemBg, ivSaber, progressCircular, tvSaberName)
                                return LightSaberItem(binding, clickListener)
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the id of the lookup that failed, for example progress_circular if the
        // indicator is the first absent view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val saberItem = holder as LightSaberItem
        val saber = getItem(position)
        val binding = saberItem.binding
        binding.tvSaberName.text = saber.name
        // ivItemBg is never set during binding; only the name, preview and click handler change
        // per entry.
        loadImage(binding.ivSaber, saber.preview, binding.progressCircular)
        // Rebound each time so a reused holder reports the saber now at its position.
        binding.root.setOnSingleClickListener(ActionHandler(6, saberItem, saber))
    }
}
