/*
 * Shows one gun from the navigation arguments and simulates firing it in one of four modes:
 * single, burst, auto or shake. setupViews wires the buttons and builds the recoil and flash
 * animations once, and setGunMode records the chosen mode. Shake mode works by registering the
 * shake sensor listener, which onPause and onResume also toggle while that mode is active. Every
 * shot goes through playGunfire, which the auto and burst loops call repeatedly with
 * gun.delayBetweenShoots between shots. The shared flags isFiring and remainingShots decide when
 * those loops stop.
 */
package com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.hardware.SensorManager
import android.media.MediaPlayer
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs

import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Gun
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.GunMode

import app.base.BaseFragment

import app.ui.CallbackDispatcher

import com.pelnemex.bomb.gun.sound.simulator.prank.databinding.GunDetailBinding

import app.ui.BackgroundSelectDialog

import app.wallpaper.TorchController
import app.wallpaper.Vibrations

import app.callback.ClickCallbackAdapter
import app.callback.GunDetailClickListener
import app.callback.GunDetailFragmentArgs
import app.callback.GunDetailProvider
import app.callback.GunDetailShowCoroutine

import listener.TouchListener

import shake.ShakeDetector


import viewmodel.GunDetailViewModel

import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import extensions.loadAds
import extensions.loadImage
import extensions.logEvent
import extensions.navigateBack
import extensions.onBackPressed
import extensions.setOnSingleClickListener
import extensions.showFullScreenAd

class GunDetailFragment : BaseFragment<GunDetailBinding>() {

    val backgroundViewModel by viewModel<GunDetailViewModel>()

    companion object {
        // Starting value of remainingShots, so the burst loop fires nothing until a count is
        // assigned.
        const val initialValue: Int = 0
    }

    val args by navArgs<GunDetailFragmentArgs>()

    val gun: Gun by lazy { args.gun }
    @JvmField val lazyVibrations = inject<Vibrations>()
    @JvmField val lazyVibrateEnabled = lazy(GunDetailProvider(this, 1))
    @JvmField val lazyTorch = inject<TorchController>()

    var shakeHelper: ShakeDetector? = null

    @JvmField var mediaPlayer: MediaPlayer? = null

    var lastShotTime = 0L
    var rotationAnimator: ObjectAnimator? = null

    @JvmField var gunfireAnimation: AnimationDrawable? = null

    var translationAnimator: ObjectAnimator? = null

    /**
     * Shots left in the current burst, which burstFireLoop decrements after each shot and delay.
     */
    var remainingShots = initialValue
    var isBursting = false
    var isFiring = false
    /**
     * Built once in setupViews, so each shot can replay the same recoil and flash animations
     * without recreating them.
     */
    @JvmField val shootAnimatorSet = AnimatorSet()


    @JvmField var gunMode = GunMode.SINGLE

    override fun observeState() {

        backgroundViewModel.background.observe(viewLifecycleOwner) { CallbackDispatcher(this, 14)(it) }
    }

    override fun setupViews() {
        super.setupViews()
        // Hangs the gun image from guidelineTop and clears its bottom constraint. The params are
        // changed in place, which does not trigger a relayout on its own, hence the requestLayout.
        binding.gunView.layoutParams.apply {
            this as ConstraintLayout.LayoutParams
            topToBottom = binding.guidelineTop.id
            bottomToTop = ConstraintLayout.LayoutParams.UNSET
        }.also { binding.gunView.requestLayout() }
        binding.gunfireView.setBackgroundResource(R.drawable.anim_gunfire)
        binding.gunfireView.visibility = View.VISIBLE
        // The cast needs anim_gunfire to be a frame animation; any other drawable type makes it
        // throw here.
        gunfireAnimation = binding.gunfireView.background as AnimationDrawable


        // Bắt sự kiện khi user chạm vào phần blinkView
        binding.blinkView.setOnTouchListener(TouchListener(this, 4))
        binding.toolBar.btnBack.setOnClickListener(GunDetailClickListener(this, 0))

        onBackPressed { sendBackAnalytics() }

        binding.buttonSingle.setOnClickListener(GunDetailClickListener(this, 1))
        binding.buttonBurst.setOnClickListener(GunDetailClickListener(this, 2))
        binding.buttonAuto.setOnClickListener(GunDetailClickListener(this, 3))
        binding.buttonShake.setOnClickListener(GunDetailClickListener(this, 4))
        binding.btnSetBackground.setOnSingleClickListener(ClickCallbackAdapter(this, 6))

        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val screenHeight = displayMetrics.heightPixels
        val adHeight = binding.banner.height
        // The image is capped at 60% of the height left beside the banner. For example, with a
        // 2000 px screen and a 100 px banner, (2000 - 100) * 0.6 = 1140 px.
        val maxHeightForImageView = ((screenHeight - adHeight) * 0.6).roundToInt()
        binding.gunView.maxHeight = maxHeightForImageView
        loadImage(binding.gunView, gun.imageUrl, binding.progressCircular)

        binding.buttonBurst.isVisible = gun.isHasBurstMode

        // Tạo animation dịch chuyển theo chiều dọc
        translationAnimator =
            ObjectAnimator.ofFloat(binding.gunView, "translationY", 0f, 10f, 40f, 0f).apply {
                // Four keyframes over 150 ms give roughly 50 ms per segment, dipping 10 then 40 px
                // before returning to rest.
                duration = 150
            }

// Tạo animation rotation nhanh
        rotationAnimator = ObjectAnimator.ofFloat(
            binding.gunView,
            "rotation",
            0f,
            1f,
            0f
        ).apply {
            // Tilts the gun by one degree and back, matching the 150 ms recoil.
            duration = 150
        }

        val flashColorAnimator = ObjectAnimator.ofArgb(
            binding.viewBlink,
            "backgroundColor",
            Color.WHITE,
            Color.TRANSPARENT
        ).apply {
            // The white flash fades out in a third of the recoil time, so it ends before the
            // movement does.
            duration = 50
        }
// Kết hợp animation dịch chuyển và rotation

        shootAnimatorSet.playTogether(translationAnimator, rotationAnimator, flashColorAnimator)


        val offsetRatio = gun.flarePositionRatio
        // The guideline percent is a fraction of the parent, so the gun's ratio places the flare
        // at that share of the layout.
        binding.guideLineFlare.setGuidelinePercent(offsetRatio)
        activity?.let {
            shakeHelper = ShakeDetector(it, GunDetailProvider(this, 2))
            // The shake interval is never below 200 ms. A gun with 120 ms between shots gets 200
            // ms, while one with 350 ms keeps 350 ms.
            val processedTime = Math.max(gun.delayBetweenShoots, 200L)
            shakeHelper?.listener?.minIntervalMs = processedTime
        }
        logEvent("osv_detailed_gun", mapOf("gun_id" to gun.name))

        loadAds("banner_play", "native_play", binding.banner, binding.nativeAdView)
    }

    /**
     * Coroutine tự gọi tiếp với delay giữa các phát
     */
    suspend fun autoFireLoop() {
        // Stops the recursion as soon as isFiring is cleared, so an auto sequence ends at the next
        // check after the flag changes.
        if (!isFiring) {
            isFiring = false
            return
        }
        playGunfire()
        // Each loop pass fires, then suspends for the gun's delay before calling itself again.
        delay(gun.delayBetweenShoots)
        autoFireLoop()
    }

    /**
     * Coroutine tự gọi tiếp nếu còn shot trong burst
     */
    suspend fun burstFireLoop() {
        // With remainingShots at 3, this loop fires three shots with a delay after each, then sees
        // 0 and clears isFiring.
        if (remainingShots <= 0) {
            isFiring = false
            return
        }
        playGunfire()
        delay(gun.delayBetweenShoots)
        remainingShots--
        burstFireLoop()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without a parent and stores the binding before returning the root, so later
        // binding reads in this class use this view.
        return GunDetailBinding.bind(layoutInflater.inflate(R.layout.fragment_gun_detail, null, false))
            .also { binding = it }.root
    }

    override fun onPause() {
        // Only shake mode holds the sensor listener, so only that mode releases it while the
        // fragment is paused.
        if (gunMode == GunMode.SHAKE) {
            shakeHelper?.sensorManager?.unregisterListener(shakeHelper?.listener)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (gunMode == GunMode.SHAKE) {
            // Re-registers the shake listener released in onPause, at UI rate, when the fragment
            // comes back in shake mode.
            shakeHelper?.sensorManager?.registerListener(shakeHelper?.listener, shakeHelper?.sensor, SensorManager.SENSOR_DELAY_UI)
        }
    }

    // Hiện quảng cáo "full_play" rồi ghi log khi bấm back
    fun sendBackAnalytics() {
        // Navigation back happens in the ad callback. The log call below is made right after the
        // ad is requested.
        showFullScreenAd("full_play") { navigateBack() }
        logEvent("click_back_gun_detailed", mapOf("gun_id" to gun.name))
    }

    // Bấm vào các nút (Single, Burst, Auto, Shake) -> đổi chế độ bắn
    fun onOptionClicked(view: View) {
        // Each branch returns the analytics event name for its button, and the single logEvent
        // call at the end sends it.
        val eventName: String = when (view.id) {
            R.id.buttonSingle -> {
                setGunMode(GunMode.SINGLE)

                "click_gun_single"
            }

            R.id.buttonBurst -> {
                setGunMode(GunMode.BURST)
                "click_gun_burst"
            }

            R.id.buttonAuto -> {
                setGunMode(GunMode.AUTO)
                "click_gun_auto_hold"
            }

            R.id.buttonShake -> {
                setGunMode(GunMode.SHAKE)
                "click_gun_shake"
            }

            R.id.btn_set_background -> {
                // The background button opens the dialog on the child fragment manager and does
                // not change the firing mode.
                BackgroundSelectDialog().show(childFragmentManager, null)
                "click_background_gun_detailed"
            }

            else -> ""
        }
        logEvent(eventName, null)
    }

    /**
     * Đổi chế độ bắn, đăng ký/hủy đăng ký cảm biến lắc tùy chế độ
     */
    fun setGunMode(gunMode: GunMode) {
        this.gunMode = gunMode
        // Register and unregister are paired by mode, so switching away from shake always drops
        // the sensor listener.
        if (gunMode == GunMode.SHAKE) {
            shakeHelper?.sensorManager?.registerListener(shakeHelper?.listener, shakeHelper?.sensor, SensorManager.SENSOR_DELAY_UI)
        } else {
            shakeHelper?.sensorManager?.unregisterListener(shakeHelper?.listener)
        }
    }

    fun playGunfire() {
        // Each call launches a separate coroutine in the lifecycle scope, so playGunfire returns
        // at once. The firing loops are paced only by their own delay.
        lifecycleScope.launch(block = GunDetailShowCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }


}
