/*
 * Lets the user pick a countdown length for the bomb passed in the navigation arguments and then
 * starts it. durationMillis is the one piece of shared state: the minus and plus buttons change it
 * in 5-second steps, updateTimerText renders it, and the start button passes it on. Starting shows
 * a full-screen ad, and the ad callback navigates to the explode screen with the bomb and the
 * duration. onCreateView builds the binding by hand, and setupViews reads that binding, so it
 * needs onCreateView to have run first.
 */
package com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.veltelix.ads.NativeAdView
import com.pelnemex.bomb.gun.sound.simulator.prank.R

import app.base.BaseFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.databinding.TimerBombDetailBinding
import app.callback.TimerBombDetailFragmentArgs
import navigation.TimerBombDetailFragmentDirections
import com.pelnemex.bomb.gun.sound.simulator.prank.databinding.ToolbarBinding

import java.util.concurrent.TimeUnit
import extensions.loadAds
import extensions.loadDrawable
import extensions.loadImage
import extensions.logEvent
import extensions.onBackPressed
import extensions.setOnSingleClickListener
import extensions.showFullScreenAd

class TimerBombDetailFragment : BaseFragment<TimerBombDetailBinding>() {
    private val args: TimerBombDetailFragmentArgs by navArgs()
    /**
     * Nullable and read from the navigation arguments on first access, so every use goes through
     * ?. and falls back to null or an empty name.
     */
    val bomb by lazy { args.bomb }
    /**
     * Starts at 5000 ms. The buttons only add or subtract 5000, so the value stays a multiple of
     * 5000 within 0..300000, and the exact equality checks in onButtonClick can hold those bounds.
     */
    var durationMillis = 5 * 1000L

    override fun setupViews() {
        super.setupViews()
        // Runs before any listener is attached so the initial 5 seconds are shown at once.
        this.updateTimerText()


        // The toolbar back button and the system back both pop this screen.
        binding.toolbarWrapper.btnBack.setOnClickListener { findNavController().popBackStack() }
        onBackPressed { findNavController().popBackStack() }


        binding.ivDetailBg.loadDrawable(R.drawable.default_gun_bg)
        loadImage(binding.ivBomb, bomb?.imageUrl)

        this.binding.btnMinus.setOnClickListener { onButtonClick(it) }
        this.binding.btnPlus.setOnClickListener { onButtonClick(it) }

        // Start uses setOnSingleClickListener, while minus and plus react to every tap.
        this.binding.btnStart.setOnSingleClickListener { onButtonClick(it) }
        this.initData()

        // Without a bomb the item_id is sent as an empty string.
        logEvent("osv_detailed_bomb", mapOf(Pair("item_id", bomb?.name ?: "")))

        // The two placement names go with the banner container and the native ad view from the
        // binding.
        loadAds("banner_play","native_play",binding.banner, binding.nativeAdView)

    }

    /**
     * Dispatches on the view id; any id other than the three buttons is ignored.
     */
    fun onButtonClick(view: View) {
        when (view.id) {
            R.id.btn_minus -> {
                // At 0 the tap does nothing. From 5000 it goes to 0, so a zero-length countdown
                // can be started.
                if (this.durationMillis != 0L) {
                    this.durationMillis -= 5 * 1000
                    this.updateTimerText()

                    logEvent("click_down_time_bomb", null)
                }
            }
            R.id.btn_plus -> {
                // At 300000 (5 minutes) the tap does nothing, and 295000 becomes 300000.
                if (this.durationMillis != 5 * 60 * 1000L) {
                    this.durationMillis += 5 * 1000
                    this.updateTimerText()

                    logEvent("click_up_time_bomb", null)

                }
            }
            R.id.btn_start -> {
                // Navigation happens only if showFullScreenAd invokes the lambda. The event below
                // is logged as soon as showFullScreenAd returns, whether or not the lambda has run
                // yet.
                showFullScreenAd("full_start") {
                    findNavController().navigate(
                        TimerBombDetailFragmentDirections.actionTimerBombDetailFragmentToTimerBombExplodeFragment(bomb, durationMillis)
                    )
                }
                logEvent("click_start_play_bomb", mapOf(Pair("item_id", bomb?.name ?: "")))
            }
        }

    }

    /**
     * Splits durationMillis into whole minutes and leftover seconds for the format string. For
     * example, 65000 gives 1 and 65 % 60 = 5, and 300000 gives 5 and 0. If the fragment has no
     * context, run yields null and the text is cleared.
     */
    fun updateTimerText() {
        binding.tvTimer.text = context?.run {

            val minutes = TimeUnit.MILLISECONDS.toMinutes(durationMillis).toInt()
            val seconds =
                (TimeUnit.MILLISECONDS.toSeconds(durationMillis) % 60).toInt()
            this.getString(R.string.title_format_timer, minutes, seconds)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the fragment's layoutInflater with no parent; the inflater and container parameters
        // are not used.
        val rootView = layoutInflater.inflate(R.layout.fragment_timer_bomb_detail, null, false)
        // Builds an exception that names the missing view's resource. Each lookup below throws it,
        // so a layout without any of these ids fails at creation.
        val missingView = { id: Int ->
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
        // Only checked for presence, not kept in the binding.
        val barrierAdsBarrier = rootView.findViewById<Barrier>(R.id.ads_barrier) ?: throw missingView(R.id.ads_barrier)
        val frameLayoutBanner = rootView.findViewById<FrameLayout>(R.id.banner) ?: throw missingView(R.id.banner)
        val frameLayoutBtnMinus = rootView.findViewById<FrameLayout>(R.id.btn_minus) ?: throw missingView(R.id.btn_minus)
        val frameLayoutBtnPlus = rootView.findViewById<FrameLayout>(R.id.btn_plus) ?: throw missingView(R.id.btn_plus)
        val imageViewBtnStart = rootView.findViewById<ImageView>(R.id.btn_start) ?: throw missingView(R.id.btn_start)
        val imageViewIvBomb = rootView.findViewById<ImageView>(R.id.iv_bomb) ?: throw missingView(R.id.iv_bomb)
        val imageViewIvDetailBg = rootView.findViewById<ImageView>(R.id.iv_detail_bg) ?: throw missingView(R.id.iv_detail_bg)
        val nativeAdViewNativeAdView = rootView.findViewById<NativeAdView>(R.id.nativeAdView) ?: throw missingView(R.id.nativeAdView)
        val rootView2 = rootView.findViewById<View>(R.id.toolbar_wrapper) ?: throw missingView(R.id.toolbar_wrapper)
        val toolbarBinding =  ToolbarBinding.bind(rootView2)
        // Only checked for presence, not kept in the binding.
        val textViewTvBtnStart = rootView.findViewById<TextView>(R.id.tv_btn_start) ?: throw missingView(R.id.tv_btn_start)
        val textViewTvTimer = rootView.findViewById<TextView>(R.id.tv_timer) ?: throw missingView(R.id.tv_timer)
        // The cast throws if the layout root is not a ConstraintLayout.
        val constraintLayoutRoot =  rootView as ConstraintLayout
        binding =  TimerBombDetailBinding(constraintLayoutRoot,frameLayoutBanner,frameLayoutBtnMinus,frameLayoutBtnPlus,imageViewBtnStart,imageViewIvBomb,imageViewIvDetailBg,nativeAdViewNativeAdView,toolbarBinding,textViewTvTimer)
        return  constraintLayoutRoot
    }

    companion object {
        const val defaultValue = 0
    }
}
