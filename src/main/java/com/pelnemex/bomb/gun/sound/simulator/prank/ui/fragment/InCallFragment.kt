/*
 * Runs a simulated video call screen that plays the caller's video while a countdown of
 * callModel.duration updates an elapsed-time label. The video comes straight from callModel.video
 * when its location is LOCAL; otherwise it comes from a cached file under filesDir/TB/Video, which
 * the view model downloads if it is absent. A front or back CameraX preview is bound beside the
 * video. The countdown lives in InCallTimerHolder, is cancelled in onStop and is restarted in
 * onResume. When it finishes, or end call is pressed, endCall releases the player and navigates to
 * the waiting-call screen with the elapsed seconds.
 */
package com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import app.ads.AdManager
import app.callback.CameraBindRunnable
import app.callback.InCallFragmentArgs
import app.callback.WaitingCallFragmentArgs
import app.base.BaseFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.CallModel
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.VideoCallStatus
import com.pelnemex.bomb.gun.sound.simulator.prank.databinding.InCallBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import utils.SimpleCountDownTimer
import utils.InCallTimerHolder
import app.wallpaper.VideoPlayerHolder
import viewmodel.CallModelViewModel
import java.io.File
import java.util.Locale
import extensions.getLocalizedString
import extensions.hide
import extensions.onBackPressed
import extensions.showToast

class InCallFragment : BaseFragment<InCallBinding>(){
    val args: InCallFragmentArgs by navArgs()

    /**
     * The Lazy defers reading the navigation argument until initViews first touches callModel,
     * when the fragment's arguments are available.
     */
    private val callModelLazy = lazy { args.callModel }
    private val callModel by callModelLazy

    val playerHolder: VideoPlayerHolder by inject()
    /**
     * Lazy because requireContext only works once the fragment is attached; the same future is
     * reused for the first bind and for every camera switch.
     */
    val cameraProviderFuture by lazy {
        ProcessCameraProvider.getInstance(requireContext())
    }
    /**
     * Switched by the switch-camera button and read by bindCamera on each rebind.
     */
    var cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA
    private val inCallViewModel: CallModelViewModel by viewModel()

    override fun observeViewModel() {
        inCallViewModel.errorEvent.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }
        // The app caller's video has been downloaded: play it from the cache folder.
        inCallViewModel.successEvent.observe(viewLifecycleOwner) { loadLocalVideo() }
    }

    private var pendingResume = false // Cờ đánh dấu đang chờ resume

    override fun initViews() {
        super.initViews()
        onBackPressed { endCall() }
        binding.loading.isVisible = true
        // The spinner stays up until the player reports it is ready, unless the LOCAL branch below
        // hides it at once.
        playerHolder.onReady = { binding.loading.hide() }

        // A LOCAL video is handed to setupPlayer as callModel.video unchanged and the countdown
        // starts immediately. Every other location resolves to a cached file path.
        if (callModel.location == CallModel.LOCAL) {
            binding.loading.isVisible = false
            playerHolder.setupPlayer(callModel.video, binding.vvBackground)
            startCountdown()
        } else {

            val localDir = File(
                "${requireContext().filesDir.absolutePath}/TB/Video",
            )
            if (!localDir.exists()) {
                localDir.mkdirs()
            }
            // A cached copy under filesDir/TB/Video is reused by file name; otherwise the view
            // model downloads it and the success event plays it.
            val localFile = File(localDir.absolutePath, callModel.video)
            if (localFile.exists()) {
                loadLocalVideo()
            } else {
                inCallViewModel.downloadVideo(callModel)
            }
        }

        // Any exception raised while registering the listener shows the localized camera error
        // toast instead of crashing.
        try {
            cameraProviderFuture.addListener({
                val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()
                bindCamera(cameraProvider)
            }, ContextCompat.getMainExecutor(requireContext()))
        } catch (e: Exception) {
            e.printStackTrace()
            showToast(getLocalizedString(R.string.camera_detect_err_msg, this))
        }

        binding.btnShowCamera.setOnClickListener(this::handleControlClick)
        binding.btnSpeaker.setOnClickListener(this::handleControlClick)
        binding.btnSwitchCamera.setOnClickListener(this::handleControlClick)
        binding.btnEndCall.setOnClickListener(this::handleControlClick)
        // Activated means on: handleControlClick mutes the player whenever the speaker button is
        // not activated.
        binding.btnSpeaker.isActivated = true
        binding.btnShowCamera.isActivated = true
        AdManager.getInstance(requireContext()).loadBanner(requireActivity(), binding.banner, "banner_call", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = InCallBinding.inflate(layoutInflater).also { binding = it }.root

    override fun onStop() {
        super.onStop()
        // Rewinds and pauses the video, and cancels the shared timer, while elapsedSeconds is kept
        // so the timer can resume from it.
        playerHolder.player?.seekTo(0L)
        playerHolder.player?.pause()
        InCallTimerHolder.countDownTimer?.cancel()
        pendingResume = true // Đánh dấu cần resume khi quay lại
    }

    override fun onResume() {
        super.onResume()
        // Only a return after onStop restarts the countdown; the first onResume leaves starting it
        // to the video-loading path.
        if (pendingResume) {
            pendingResume = false
            startCountdown()
        }
    }

    /**
     * Whole seconds of call time shown so far. It survives onStop, so a restarted countdown
     * continues from it, and endCall reports it.
     */
    private var elapsedSeconds: Long = 0L

    private fun startCountdown() {
        playerHolder.play()

        // The timer only covers what is left. For example, a duration of 60000 ms with 15 seconds
        // already shown gives a 45000 ms timer.
        val remainingTime = (callModel.duration - elapsedSeconds * 1000L)
        InCallTimerHolder.countDownTimer = SimpleCountDownTimer(
            remainingTime,
            { millisUntilFinished ->
                elapsedSeconds = (callModel.duration - millisUntilFinished) / 1000
                val hours = (elapsedSeconds / 3600).toInt()
                val minutes = ((elapsedSeconds % 3600) / 60).toInt()
                val seconds = (elapsedSeconds % 60).toInt()

                val formattedTime = String.format(
                    Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds
                )
                binding.tvTimeCall.text = formattedTime
            },
            {
                // A countdown that runs out ends the call the same way as the end-call button.
                endCall()
            }
        ).also { it.start() }
    }

    /**
     * Reached either when the cached file already exists or after the download success event. It
     * rebuilds the same path used in initViews.
     */
    private fun loadLocalVideo() {
        binding.loading.hide()
        val localDir = File(
            "${requireContext().filesDir.absolutePath}/TB/Video",
        )
        if (!localDir.exists()) {
            localDir.mkdirs()
        }
        val localFile = File(localDir.absolutePath, callModel.video)
        playerHolder.setupPlayer(localFile.absolutePath, binding.vvBackground)
        startCountdown()
    }

    /**
     * Releases the player and cancels the timer before leaving, then passes the call, the elapsed
     * seconds as an Int and the ENDCALL status to the waiting-call screen. launchSingleTop keeps
     * repeated calls from stacking that screen. Nothing happens without an activity, and
     * navigation failures are only printed.
     */
    fun endCall() {
        playerHolder.releaseAll()
        InCallTimerHolder.countDownTimer?.cancel()
        val bundle = WaitingCallFragmentArgs(
            callModel,
            elapsedSeconds.toInt(),
            VideoCallStatus.ENDCALL
        ).toBundle()
        val activity = activity
        if (activity != null) {
            try {
                activity.findNavController(R.id.nav_host_fragment).navigate(
                    R.id.waitingCallFragment,
                    bundle,
                    navOptions { launchSingleTop = true }
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A null view or an unknown id falls through and does nothing.
     */
    private fun handleControlClick(view: View?) {
        when (view?.id) {
            R.id.btn_show_camera -> {
                // Flips the preview between GONE and VISIBLE and keeps the button's activated
                // state in step with it.
                binding.pvCamera.visibility =
                    if (binding.pvCamera.isVisible) View.GONE else View.VISIBLE
                binding.btnShowCamera.isActivated = !binding.btnShowCamera.isActivated
            }

            R.id.btn_speaker -> {
                binding.btnSpeaker.isActivated = !binding.btnSpeaker.isActivated
                val mute = binding.btnSpeaker.isActivated.not()
                playerHolder.setVolume(if (mute) 0f else 1f)
            }

            R.id.btn_switch_camera -> {
                cameraSelector =
                    if (cameraSelector == CameraSelector.DEFAULT_FRONT_CAMERA) {
                        CameraSelector.DEFAULT_BACK_CAMERA
                    } else {
                        CameraSelector.DEFAULT_FRONT_CAMERA
                    }

                // Rebinds with the new selector; a listener added to an already-completed future
                // runs promptly on the main executor.
                cameraProviderFuture.addListener({
                    val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()
                    bindCamera(cameraProvider)
                }, ContextCompat.getMainExecutor(requireContext()))
            }

            R.id.btn_end_call -> {
                endCall()
            }
        }
    }

    /** Camera permission granted: binds the preview once the provider is ready. */
    fun onPermissionGranted() {
        cameraProviderFuture.addListener(CameraBindRunnable(this, 1), ContextCompat.getMainExecutor(requireContext()))
    }

    private fun bindCamera(cameraProvider: ProcessCameraProvider) {
        // bindCamera unbinds everything first, so only this one preview is attached. It ties the
        // preview to the view lifecycle so the camera stops with the view. Any exception from
        // unbinding or binding is discarded, leaving the preview unbound.
        val preview = Preview.Builder().build().also {
            it.setSurfaceProvider(binding.pvCamera.surfaceProvider)
        }
        runCatching {
            cameraProvider.unbindAll()
            cameraProvider.bindToLifecycle(
                viewLifecycleOwner, cameraSelector, preview
            )
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /** Static form of the private click handler, for InCallClickListener. */
        @JvmStatic
        fun handleControlClick(fragment: InCallFragment, view: View?) = fragment.handleControlClick(view)
    }
}
