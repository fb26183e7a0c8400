/*
 * Detail screen for a single ElectricFire received through navigation arguments. It shows the
 * item's preview, a spinner of localized timer labels, and a question button and an apply button.
 * Choosing a spinner label parses its seconds into timeStop as milliseconds. Apply builds an
 * Intent to TransparentActivity carrying either the item's color id or its URL, plus timeStop,
 * then finishes the current activity. Toolbar back and system back both go through
 * handleBackClick, and onButtonClick in the companion dispatches the two buttons by view id.
 */
package com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.base.BaseFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.ElectricFire
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Timer
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.activity.TransparentActivity
import com.pelnemex.bomb.gun.sound.simulator.prank.databinding.FragmentElectricDetailBinding
import app.ui.ElectricGuidanceDialog
import extensions.loadImage
import app.callback.ElectricDetailFragmentArgs
import app.callback.ElectricDetailSpinnerAdapter
import extensions.getLocalizedString
import extensions.loadAds
import extensions.logEvent
import extensions.onBackPressed
import extensions.setOnSingleClickListener
import extensions.showFullScreenAd

class ElectricDetailFragment : BaseFragment<FragmentElectricDetailBinding>() {
    private val args: ElectricDetailFragmentArgs by navArgs()
    /**
     * Lazy, so the navigation argument is read on first access rather than when the fragment is
     * constructed.
     */
    private val electricFire: ElectricFire by lazy { args.electric }
    /**
     * Holds milliseconds and stays 0 until a spinner label is selected, so apply sends 0 as
     * time_stop if the user never picks a timer.
     */
    var timeStop: Long = DEFAULT_FLAG.toLong()

    override fun setupViews() {
        super.setupViews()
        val timers: MutableList<String> = ArrayList()
        // Labels are added in the order of Timer.values, so each spinner position matches that
        // order.
        for (timer in Timer.values) {
            timers.add(getLocalizedString(timer.textValue, this))
        }
        val adapter = ElectricDetailSpinnerAdapter(
            this, requireContext(), timers
        )
        adapter.setDropDownViewResource(R.layout.spinner_value_item)
        binding.spTimerValue.adapter = adapter

        // change spinner
        binding.spTimerValue.setSelectionChangeListener {
            binding.tvTimerValue.text = it
            // A label is expected in the form "<text>: <n>s"; the seconds before "s" become
            // timeStop in milliseconds, and a label with no ": " throws on index 1.
            val arrString = it.split(": ")
            // For example, a label "Timer: 15s" gives arrString[1] = "15s", splitting that on "s"
            // gives "15", and timeStop becomes 15 * 1000 = 15000.
            timeStop = arrString[1].split("s")[0].toLong() * 1000
            // A "0s" suffix shows the unlimited text; timeStop stays 0, so the layer never stops.
            if (arrString[1] == "0s") {
                // This runs after the assignment above, so for a zero timer it replaces the raw
                // label shown in tvTimerValue.
                binding.tvTimerValue.text = getString(R.string.unlimtited)
            }
        }

        binding.toolbarWrapper.btnBack.setOnSingleClickListener { handleBackClick() }
        onBackPressed { handleBackClick() }
        loadImage(binding.ivPreview, electricFire.previewUrl, binding.progressCircular)
        binding.btnQuestion.setOnSingleClickListener { onButtonClick(this, it) }
        binding.btnApply.setOnSingleClickListener { onButtonClick(this, it) }
        // A click on the wrapper view is forwarded to the spinner itself, which opens its
        // drop-down.
        binding.spinnerTimer.setOnSingleClickListener { binding.spTimerValue.performClick() }

        logEvent("osv_detailed_electric_fire", null)
        loadAds(
            "banner_play",
            "native_play",
            binding.banner,
            binding.nativeAdView
        )
    }

    fun handleBackClick() {
        // The pop is handed to showFullScreenAd as its callback instead of being run directly, so
        // leaving the screen depends on that callback being invoked.
        showFullScreenAd("full_play") { findNavController().popBackStack() }
        logEvent("click_back_detailed_electric_fire", hashMapOf("screen_id" to electricFire.name))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val viewBinding = FragmentElectricDetailBinding.inflate(layoutInflater)
        binding = viewBinding
        return viewBinding.root
    }

    companion object {
        const val DEFAULT_FLAG = 0

        // Handles the question and apply buttons.
        @JvmStatic
        fun onButtonClick(fragment: ElectricDetailFragment, view: View) {
            // Any view id other than the two buttons does nothing.
            when (view.id) {
                R.id.btn_question -> {
                    ElectricGuidanceDialog().show(fragment.childFragmentManager, null)
                    fragment.logEvent("click_question_mark_electric_fire", null)
                }

                R.id.btn_apply -> {
                    fragment.onLeaveScreen()
                    val electricFire = fragment.electricFire
                    // When the fragment has no activity, nothing is launched, but the start event
                    // below is still logged.
                    if (fragment.activity != null) {
                        val intent = Intent()
                        intent.setClass(
                            fragment.requireActivity(), TransparentActivity::class.java
                        )
                        // Exactly one of the two extras is set: an "electric" type sends its id as
                        // electric_color, and any other type sends its url as url_fire.
                        if (electricFire.type == "electric") {
                            intent.putExtra("electric_color", electricFire.id)
                        } else {
                            intent.putExtra("url_fire", electricFire.url)
                        }
                        intent.putExtra("time_stop", fragment.timeStop)
                        fragment.startActivity(intent)
                        // The current activity is finished after the new one starts, so backing
                        // out of TransparentActivity does not return to this screen.
                        fragment.requireActivity().finish()
                    }

                    fragment.logEvent(
                        "click_start_electric_fire",
                        hashMapOf("screen_id" to fragment.electricFire.name)
                    )
                }
            }
        }
    }
}
