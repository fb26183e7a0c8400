package com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import com.bumptech.glide.d_2
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.ElectricFire
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Timer
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.activity.TransparentActivity
import databinding.FragmentElectricDetailBinding
import dialog.ElectricInfoDialog
import extension.loadImageAnimation
import kotlin.jvm.internal.g0_2
import app.callback.ElectricDetailFragmentArgs
import ui.TimerSpinnerAdapter

/**
 * Previews one electric or fire effect, lets the user pick a timer, and starts TransparentActivity
 * with the chosen values.
 */
class ElectricDetailFragment : BaseFragment<FragmentElectricDetailBinding>() {
    private val args: ElectricDetailFragmentArgs by navArgs()
    private val electricFire: ElectricFire by lazy { args.electricFire }
    /**
     * Holds the stop time picked from the spinner; it stays zero until a selection is made.
     */
    var timeStop: Long = DEFAULT_FLAG.toLong()

    override fun setupViews() {
        super.setupViews()
        val timers: MutableList<String> = ArrayList()
        for (timer in Timer.values) {
            timers.add(g0_2.w(this, timer.textValue))
        }
        val adapter = TimerSpinnerAdapter(
            this, requireContext(), timers
        )
        adapter.setDropDownViewResource(R.layout.spinner_value_item)
        binding!!.spTimerValue.adapter = adapter

        // change spinner
        binding!!.spTimerValue.setSelectionChangeListener {
            binding!!.tvTimerValue.text = it
            // A label is expected in the form "<text>: <n>s"; the number before "s" becomes
            // timeStop, and a label with no ": " throws on index 1.
            val arrString = it.split(": ")
            timeStop = arrString[1].split("s")[0].toLong()
            // A "0s" suffix shows the unlimited text and instead reads seconds and minutes from
            // words 1 and 3 before the colon. For example, words 1 and 3 being 30 and 2 give (30 +
            // 60 * 2) * 1000 = 150000 milliseconds.
            if (arrString[1] == "0s") {
                binding!!.tvTimerValue.text = getString(R.string.unlimtited)
                val arr = arrString[0].split(" ")
                val second = arr[1]
                val minute = arr[3]
                timeStop = ((second.toInt() + 60 * minute.toInt()) * 1000).toLong()
            }
        }

        d_2.t0(binding!!.toolbarWrapper.btnBack) { handleBackClick() }
        g0_2.K(this) { handleBackClick() }
        binding!!.ivPreview.loadImageAnimation(electricFire.previewUrl, binding!!.progressCircular)
        d_2.t0(binding!!.btnQuestion) { onButtonClick(this, it) }
        d_2.t0(binding!!.btnApply) { onButtonClick(this, it) }
        d_2.t0(binding!!.spinnerTimer) { binding!!.spTimerValue.performClick() }

        g0_2.d0(this, "osv_detailed_electric_fire", null)
        g0_2.R(
            this,
            "banner_play",
            "native_play",
            binding!!.banner,
            binding!!.nativeAdView
        )
    }

    fun handleBackClick() {
        // Navigation back runs inside the full-screen ad call, and the click event is logged right
        // after that call.
        g0_2.S(this, "full_play") { findNavController().popBackStack() }
        g0_2.d0(this, "click_back_detailed_electric_fire", hashMapOf("screen_id" to electricFire.name))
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
            when (view.id) {
                R.id.btn_question -> {
                    ElectricInfoDialog().show(fragment.childFragmentManager, null)
                    g0_2.d0(fragment, "click_question_mark_electric_fire", null)
                }

                R.id.btn_apply -> {
                    // The activity check guards requireActivity, which would throw once the
                    // fragment is detached.
                    fragment.onLeaveScreen()
                    val electricFire = fragment.electricFire
                    if (fragment.activity != null) {
                        val intent = Intent()
                        intent.setClass(
                            fragment.requireActivity(), TransparentActivity::class.java
                        )
                        // Electric effects pass their id as the colour extra, and every other type
                        // passes its url; time_stop is sent in both cases.
                        if (electricFire.type == "electric") {
                            intent.putExtra("electric_color", electricFire.id)
                        } else {
                            intent.putExtra("url_fire", electricFire.url)
                        }
                        intent.putExtra("time_stop", fragment.timeStop)
                        fragment.startActivity(intent)
                        // The hosting activity is finished after the start call, so going back
                        // from TransparentActivity does not return to this screen.
                        fragment.requireActivity().finish()
                    }

                    g0_2.d0(
                        fragment, "click_start_electric_fire",
                        hashMapOf("screen_id" to fragment.electricFire.name)
                    )
                }
            }
        }
    }
}
