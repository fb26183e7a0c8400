package com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment

import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui2.ResultUtils
import app.ui2.setOnClick
import app.callback.TaserDetailFragmentArgs
import base.BaseFragment
import binding.TaserDetailBinding
import com.bumptech.glide.Glide
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.TaserSound
import dialog.FragmentHomeBinding
import image.loadImageRes
import image.loadImageUrl
import injection.lazyViewModel
import app.wallpaper.ConsentForm2
import app.wallpaper.Vibrations
import viewmodel.RewardedAd2

/**
 * Screen for one taser sound: holding the image plays the streamed sound, vibrates and shows an
 * animation, and lifting the finger stops all three.
 */
class TaserDetailFragment :
    BaseFragment<TaserDetailBinding>(),
    View.OnTouchListener {

    companion object {
        const val initialState = 0
    }

    private val rewardedViewModel by lazyViewModel<RewardedAd2>()

    private val args by navArgs<TaserDetailFragmentArgs>()

    private val taserSound: TaserSound by lazy { args.taserSound }

    private val soundPlayer by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ConsentForm2(requireContext())
    }

    private val vibrationController by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Vibrations()
    }

    private val vibrateEnabled by lazy { args.vibrate }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TaserDetailBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun setupViews() {
        super.setupViews()

        with(binding!!) {
            toolbarWrapper.btnBack.setOnClick {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            ResultUtils.handleBackPress(this@TaserDetailFragment) {
                findNavController().popBackStack()
            }
            ivBackground.loadImageRes(2131231116)
            ivTaserSound.loadImageUrl(taserSound.imageUrl)

            // Streams the taser sound; touching plays it only once it is prepared
            val player = soundPlayer
            val soundUrl = taserSound.soundUrl ?: ""
            // Reset before the new player exists, so touches skip playback until this player
            // reports it is prepared.
            player.isPrepared = false
            player.mediaPlayer = MediaPlayer().apply {
                setAudioStreamType(AudioManager.STREAM_MUSIC)
            }
            // Returning true marks the error as handled. Hiding the loading layout keeps the
            // spinner from staying up when preparation fails.
            player.mediaPlayer?.setOnErrorListener { _, _, _ ->
                binding?.layoutLoading?.visibility = View.GONE
                true
            }
            val url = "https://raw.githubusercontent.com/example-org/example-data/main/$soundUrl"
            player.mediaPlayer?.setDataSource(
                player.context,
                Uri.parse(url),
                hashMapOf(
                    "Accept" to "application/vnd.github.v3.raw",
                    "Authorization" to "token ${player.token}"
                )
            )
            player.mediaPlayer?.prepareAsync()
            player.mediaPlayer?.setOnPreparedListener {
                player.isPrepared = true
                binding?.layoutLoading?.visibility = View.GONE
            }

            ivTaserSound.setOnTouchListener(this@TaserDetailFragment)
            btnExpand.setOnClick {
                onButtonClick(it)
            }
            btnSetBackground.setOnClick {
                onButtonClick(it)
            }
            ResultUtils.logEvent(this@TaserDetailFragment, "osv_detailed_taser", null)
            ResultUtils.loadBannerAndNative(
                this@TaserDetailFragment,
                "banner_play",
                "native_play",
                banner,
                nativeAdView
            )
        }
    }

    override fun observeViewModel() {
        with(rewardedViewModel) {
            selectedBackground.observe(viewLifecycleOwner, ::handleBackgroundChanged)
            isExpanded.observe(viewLifecycleOwner, ::handleZoomImage)
        }
    }

    private fun handleZoomImage(isExpanded: Boolean) {
        // The toolbar is hidden while the image is expanded.
        binding?.toolbarWrapper?.root?.visibility = if (isExpanded) View.GONE else View.VISIBLE
    }

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // The long duration is cut short by the cancel on ACTION_UP, so vibration lasts
                // only while the finger is down.
                vibrationController.vibrate(300000L, vibrateEnabled)
                val player = soundPlayer
                val mediaPlayer = player.mediaPlayer
                // Touches before preparation finishes still vibrate and animate, but play no
                // sound.
                if (mediaPlayer != null && player.isPrepared) {
                    mediaPlayer.start()
                    // Rewinds after a full play-through so the next press starts from the
                    // beginning.
                    player.mediaPlayer?.setOnCompletionListener { it.seekTo(0) }
                }
                with(binding!!.ivTaserAnim) {
                    loadImageRes(R.drawable.gif_electric)
                    visibility = View.VISIBLE
                }
                onFeatureUsed()
                ResultUtils.logEvent(this, "play_taser_gun", null)
            }

            MotionEvent.ACTION_UP -> {
                vibrationController.vibrator.cancel()
                val player = soundPlayer
                // A stopped MediaPlayer must be prepared again before the next start. stop()
                // throws IllegalStateException when the player is in a state that does not allow
                // it, and that is caught here.
                try {
                    player.mediaPlayer?.let {
                        it.stop()
                        player.mediaPlayer?.prepareAsync()
                    }
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
                with(binding!!.ivTaserAnim) {
                    Glide.with(context).clear(this)
                    visibility = View.INVISIBLE
                }
            }

            else -> return false
        }
        // Consuming ACTION_DOWN is what makes the matching ACTION_UP reach this listener. Other
        // actions return false above.
        return true
    }

    private fun handleBackgroundChanged(backgroundRes: Int) {
        binding?.ivBackground?.loadImageRes(backgroundRes)
    }

    private fun onButtonClick(view: View) {
        var event = ""
        when (view.id) {
            R.id.btn_expand -> {
                // A null value counts as not expanded, so the first tap expands.
                with(rewardedViewModel) { isExpanded.value = isExpanded.value != true }
                event = "click_zoom_out_taser"
            }

            R.id.btn_set_background -> {
                FragmentHomeBinding().show(childFragmentManager, null)
                event = "click_change_background"
            }
        }
        ResultUtils.logEvent(this, event, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ResultUtils.clearAds(this)
    }
}
