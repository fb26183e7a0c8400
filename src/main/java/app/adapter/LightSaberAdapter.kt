package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import app.callback.ClickCallbackAdapter
import app.databinding.LightSaberItemBinding
import app.functions.BlockFunction
import app.language.ItemDiffCallback
import app.listeners.BaseListAdapter
import app.onboarding.ActionHandler
import app.utils.ResultUtils
import app.views.ViewFinder
import com.bumptech.glide.d_2
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.LightSaber

/**
 * Light saber rows. Each row shows a name and a preview image loaded from a url.
 */
class LightSaberAdapter(clickListener: ClickCallbackAdapter) :
    BaseListAdapter<LightSaber>(diffCallback) {

    val clickListener: BlockFunction = clickListener

    companion object {
        /**
         * Kept in the companion because it goes to the superclass constructor, before instance
         * fields exist. One instance is shared by all LightSaberAdapter objects.
         */
        val diffCallback = ItemDiffCallback<LightSaber>(8)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.light_saber_item, parent, false)
        // Id of the view looked up last, reported if it is missing
        var missingId = R.id.guide_start
        // The two guidelines only have to exist. They are checked here but never handed to the
        // binding.
        if (ViewFinder.findChildViewById(R.id.guide_start, view) as Guideline? != null) {
            missingId = R.id.guide_top
            if (ViewFinder.findChildViewById(R.id.guide_top, view) as Guideline? != null) {
                missingId = R.id.iv_item_bg
                // The remaining lookups follow the same order as the binding arguments. The first
                // absent view ends the chain and is the one named in the exception.
                val ivItemBg = ViewFinder.findChildViewById(R.id.iv_item_bg, view) as ImageView?
                if (ivItemBg != null) {
                    missingId = R.id.iv_saber
                    val ivSaber = ViewFinder.findChildViewById(R.id.iv_saber, view) as ImageView?
                    if (ivSaber != null) {
                        missingId = R.id.progress_circular
                        val progressCircular =
                            ViewFinder.findChildViewById(R.id.progress_circular, view) as CircularProgressIndicator?
                        if (progressCircular != null) {
                            missingId = R.id.tv_saber_name
                            val tvSaberName = ViewFinder.findChildViewById(R.id.tv_saber_name, view) as TextView?
                            if (tvSaberName != null) {
                                // The root must be a ConstraintLayout, or this cast throws
                                // ClassCastException before the missing-view message can apply.
                                val root = view as ConstraintLayout
                                val binding = LightSaberItemBinding(root, ivItemBg, ivSaber, progressCircular, tvSaberName, 1)
                                return LightSaberItem(binding, clickListener)
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only returns LightSaberItem, so this cast holds.
        val saberItem = holder as LightSaberItem
        val saber = getItem(position)
        val binding = saberItem.binding
        // Name and image are set on every bind, so a recycled row never keeps the previous saber's
        // content.
        binding.tvSaberName.text = saber.name
        // The progress indicator goes to the loader together with the url and target image.
        ResultUtils.loadUrl(binding.ivSaber, saber.preview, binding.progressCircular)
        d_2.t0(binding.root, ActionHandler(6, saberItem, saber))
    }
}
