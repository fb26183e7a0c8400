/*
 * Shows one taser sound as an image that, while pressed, vibrates, plays a streamed sound and
 * shows an electric animation, and stops all three on release. setupViews builds a MediaPlayer
 * inside the shared SoundPlayer, points it at a URL made from a string resource plus the sound's
 * path, and prepares it asynchronously. The SoundPlayer's prepared flag gates playback in onTouch.
 * Each release stops and re-prepares the player, so the flag stays false until the prepared
 * listener sets it again. The view model's background and expanded state go to
 * TaserDetailUpdateAction, the expand button toggles that state, and onDestroyView releases the
 * player.
 */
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
import app.ads.AdManager
import app.callback.FragmentTwoArgCallback
import app.callback.TaserDetailFragmentArgs
import app.callback.TaserDetailProvider
import app.callback.TaserDetailUpdateAction
import app.base.BaseFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.databinding.TaserDetailBinding
import com.bumptech.glide.Glide
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.TaserBackground
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.TaserSound
import app.ui.TaserBackgroundDialog
import extensions.loadDrawable
import extensions.loadImage
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.wallpaper.SoundPlayer
import app.wallpaper.Vibrations
import viewmodel.TaserDetailViewModel
import extensions.loadAds
import extensions.logEvent
import extensions.onBackPressed
import extensions.setOnSingleClickListener

class TaserDetailFragment :
    BaseFragment<TaserDetailBinding>(),
    View.OnTouchListener {

    companion object {
        const val defaultValue = 0
    }

    private val taserViewModel by viewModel<TaserDetailViewModel>()

    @JvmField val argsLazy = navArgs<TaserDetailFragmentArgs>()

    /**
     * Resolved and cast on first access; a result of another type throws ClassCastException at
     * that point.
     */
    private val taserSound: TaserSound by lazy { TaserDetailProvider(this, 0).invoke() as TaserSound }

    /**
     * One SoundPlayer is shared by setupViews, onTouch and onDestroyView; creating it lazily
     * defers requireContext until the fragment is attached.
     */
    private val soundPlayer by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        SoundPlayer(requireContext())
    }

    private val vibrationController by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Vibrations(requireActivity().application)
    }

    /**
     * Resolved and cast like taserSound, then passed to every vibrate call on press.
     */
    private val vibrateEnabled by lazy { TaserDetailProvider(this, 1).invoke() as Boolean }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TaserDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setupViews() {
        super.setupViews()

        with(binding) {
            toolbarWrapper.btnBack.setOnSingleClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            this@TaserDetailFragment.onBackPressed {
                findNavController().popBackStack()
            }
            ivBackground.loadDrawable(R.drawable.default_gun_bg)
            loadImage(ivTaserSound, taserSound.imageUrl)

            // Streams the taser sound; touching plays it only once it is prepared
            val player = soundPlayer
            // A missing path becomes an empty suffix instead of a null in the string
            // concatenation.
            val soundUrl = taserSound.soundUrl ?: ""
            // Reset before the new MediaPlayer is built, so touches that arrive before preparation
            // finishes play no sound.
            player.prepared = false
            player.player = MediaPlayer().apply {
                setAudioStreamType(AudioManager.STREAM_MUSIC)
            }
            // Returning true marks the error as handled, so MediaPlayer does not go on to call a
            // completion listener.
            player.player?.setOnErrorListener { _, what, extra ->
                FragmentTwoArgCallback(this@TaserDetailFragment, 0)(what, extra)
                true
            }
            val url = getString(R.string.data_base_url) + soundUrl
            player.player?.setDataSource(
                player.context,
                Uri.parse(url),
                hashMapOf(
                    "Accept" to "application/vnd.github.v3.raw",
                    "Authorization" to "token ${player.accessToken}"
                )
            )
            player.player?.prepareAsync()
            // Marks the player ready and hides the loading overlay; the safe calls on _binding
            // make this do nothing when it is null.
            player.player?.setOnPreparedListener {
                player.prepared = true
                _binding?.layoutLoading?.visibility = View.GONE
            }

            ivTaserSound.setOnTouchListener(this@TaserDetailFragment)
            btnExpand.setOnSingleClickListener {
                onButtonClick(it)
            }
            btnSetBackground.setOnSingleClickListener {
                onButtonClick(it)
            }
            this@TaserDetailFragment.logEvent("osv_detailed_taser", null)
            this@TaserDetailFragment.loadAds(
                "banner_play",
                "native_play",
                banner,
                nativeAdView
            )
        }
    }

    override fun observeViewModel() {
        with(taserViewModel) {
            background.observe(viewLifecycleOwner, ::handleBackgroundChanged)
            isExpanded.observe(viewLifecycleOwner, ::handleZoomImage)
        }
    }

    private fun handleZoomImage(isExpanded: Boolean) {
        // While expanded, the toolbar is hidden; collapsing shows it again.
        binding?.toolbarWrapper?.root?.visibility = if (isExpanded) View.GONE else View.VISIBLE
        TaserDetailUpdateAction(this, 2).invoke(isExpanded)
    }

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // The vibration keeps running until ACTION_UP or ACTION_CANCEL cancels the
                // vibrator.
                vibrationController.vibrate(300000L, vibrateEnabled)
                val player = soundPlayer
                val mediaPlayer = player.player
                // If preparation has not finished, no sound plays, but the animation and event
                // logging below still run.
                if (mediaPlayer != null && player.prepared) {
                    mediaPlayer.start()
                    // Rewinds on completion, so a press held past the end of the sound leaves the
                    // player at the start.
                    player.player?.setOnCompletionListener { it.seekTo(0) }
                }
                with(binding.ivTaserAnim) {
                    loadDrawable(R.drawable.gif_electric)
                    visibility = View.VISIBLE
                }
                onFeatureUsed()
                logEvent("play_taser_gun", null)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                vibrationController.vibrator.cancel()
                val player = soundPlayer
                // If stop throws IllegalStateException, the exception is caught and logged,
                // prepared is not reset, and no new preparation starts.
                try {
                    player.player?.let {
                        it.stop()
                        // Touches skip playback until the player reports prepared again.
                        player.prepared = false
                        player.player?.prepareAsync()
                    }
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
                with(binding.ivTaserAnim) {
                    // Clearing the Glide request stops the animated drawable before the view is
                    // hidden.
                    Glide.with(context).clear(this)
                    visibility = View.INVISIBLE
                }
            }

            else -> return false
        }
        return true
    }

    private fun handleBackgroundChanged(background: TaserBackground) {
        TaserDetailUpdateAction(this, 1).invoke(background)
    }

    fun onButtonClick(view: View) {
        var event = ""
        when (view.id) {
            R.id.btn_expand -> {
                // A null value counts as not expanded, so the first tap sets it to true.
                with(taserViewModel) { isExpanded.value = isExpanded.value != true }
                event = "click_zoom_out_taser"
            }

            R.id.btn_set_background -> {
                TaserBackgroundDialog().show(childFragmentManager, null)
                event = "click_change_background"
            }
        }
        logEvent(event, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AdManager.getInstance(requireContext()).clearAdCallback(requireActivity())
        // Frees the MediaPlayer with the view; a new view runs setupViews again, which builds a
        // fresh player inside the same SoundPlayer.
        soundPlayer.release()
    }
}
