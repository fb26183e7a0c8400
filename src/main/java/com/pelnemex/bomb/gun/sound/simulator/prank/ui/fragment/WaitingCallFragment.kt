package com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.navArgs
import app.callback.WaitingCallFragmentArgs
import base.BaseFragment
import com.bumptech.glide.d_2
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.CallModel
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.VideoCallStatus
import databinding.FragmentWaitingCallBinding
import ext.loadImage
import ext.loadImageUri
import kotlin.jvm.internal.g0_2
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timer.CallTimerHolder
import util.CallCountDownTimer
import app.wallpaper.ConsentForm2
import app.wallpaper.Vibrations
import viewmodel.CallModelViewModel

class WaitingCallFragment :
    BaseFragment<FragmentWaitingCallBinding>() {

    private val viewModel: WaitingCallFragmentArgs by navArgs()
    private val callModel: CallModel by lazy { viewModel.callModel }
    private val callStatus: VideoCallStatus by lazy { viewModel.videoCallStatus }
    private val callDuration: Int by lazy { viewModel.callTime }
    /**
     * Set in onStop and cleared in onResume once ringing has been restarted.
     */
    private var wasStopped: Boolean = false

    private val soundPlayer: ConsentForm2 by inject()
    private val vibratorHolder: Vibrations by inject()
    private val fakeCallFlow: Any by inject()
    private val fakeCallViewModel: CallModelViewModel by viewModel()
    private val audioSessionFlag: Boolean by lazy { false }
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) {
            // Whatever the permission result is, accepting the call silences the vibration and the
            // ringtone and releases the player.
            vibratorHolder.vibrator.cancel()
            soundPlayer.stop()
            soundPlayer.release()
        }

    override fun observeState() {
        val lifecycleOwner = viewLifecycleOwner
        // Observed with the view lifecycle owner, so events stop once the view is destroyed; a
        // success event stops the ringing and returns to the call list.
        fakeCallViewModel.successEvent.observe(
            lifecycleOwner
        ) {
            returnToFakeCallList()
        }
    }

    override fun setupViews(): Unit {
        super.setupViews()

        g0_2.K(this) {
            startRingTimer()
        }

        with(binding) {
            tvName.text = callModel.name
            // Remote avatars are loaded from the avatar string directly; any other location is
            // treated as a Uri string and parsed first.
            if (callModel.location == CallModel.REMOTE) {
                ivAvatar.loadImage(
                    callModel.avatar
                )
                ivBackground.loadImage(callModel.avatar)
            } else {
                loadImageUri(
                    Uri.parse(callModel.avatar),
                    ivAvatar
                )
                loadImageUri(Uri.parse(callModel.avatar), ivBackground)
            }

            when (callStatus) {
                VideoCallStatus.INCOMING -> {
                    cstIncomingCall.visibility = View.VISIBLE
                    cstEndCall.visibility = View.GONE
                    startRingTimer()
                }

                VideoCallStatus.ENDCALL -> {
                    cstIncomingCall.visibility = View.GONE
                    cstEndCall.visibility = View.VISIBLE
                    // Seconds are split into minutes and seconds; a callTime of 125 shows as 2 and
                    // 5.
                    tvTimeCall.text = getString(
                        R.string.title_format_timer,
                        callDuration / 60,
                        callDuration % 60
                    )
                }
            }
            btnAccept.setOnClickListener { view: View? ->
                onButtonClick(view)
            }

            btnDecline.setOnClickListener { view: View? ->
                onButtonClick(view)
            }

            btnRecall.apply {
                setOnClickListener { view: View? ->
                    onButtonClick(view)
                }
            }

            btnReturn.setOnClickListener { view: View? ->
                onButtonClick(view)
            }

            g0_2.R(
                this@WaitingCallFragment,
                "banner_call",
                "native_calling",
                banner,
                nativeAdView
            )
        }
    }


    private fun onButtonClick(view: View?) {
        when (view?.id) {
            R.id.btn_accept -> {
                permissionLauncher.launch(
                    Manifest.permission.CAMERA
                )
            }

            R.id.btn_decline -> {
                showEndCall()
            }

            R.id.btn_return -> {
                returnToFakeCallList()
            }

            R.id.btn_recall -> {
                startRingTimer()
            }
        }
    }

    private fun returnToFakeCallList() {

        vibratorHolder.vibrator.cancel()
        soundPlayer.stop()
        soundPlayer.release()
        // The shared timer is cancelled before leaving, so its finish callback cannot call
        // showEndCall after navigation.
        CallTimerHolder.countDownTimer?.cancel()
        g0_2.M(this, R.id.fakeCallListFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentWaitingCallBinding.inflate(layoutInflater)
        // Stored in _binding so that the binding accessor used in setupViews, onResume and
        // showEndCall resolves to this view.
        _binding = binding

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Ringing restarts only when the fragment comes back from a stop while the incoming panel
        // is still showing, so a call already on the end-call screen stays ended.
        if (wasStopped && binding.cstIncomingCall.visibility == View.VISIBLE) {
            wasStopped = false
            startRingTimer()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stop and release only happen while the player reports it is playing.
        if (soundPlayer.isPlaying()) {
            vibratorHolder.vibrator.cancel()
            soundPlayer.stop()
            soundPlayer.release()
        }
        // The timer is cancelled even when no sound is playing, so its finish callback cannot
        // switch the screen while the fragment is in the background.
        CallTimerHolder.countDownTimer?.cancel()
        wasStopped = true
    }

    private fun showEndCall() {
        with(binding) {
            cstIncomingCall.visibility = View.GONE
            cstEndCall.visibility = View.VISIBLE
            // A declined or unanswered call always shows a zero duration.
            tvTimeCall.text = getString(R.string.title_format_timer, 0, 0)
            vibratorHolder.vibrator.cancel()
            soundPlayer.stop()
            soundPlayer.release()
            CallTimerHolder.countDownTimer?.cancel()
        }
    }

    // Shows the incoming call screen and rings for 30 seconds.
    private fun startRingTimer() {
        with(binding) {
            d_2.A0(cstIncomingCall)
            d_2.Y(cstEndCall)
            // The timer lives in CallTimerHolder so that returnToFakeCallList, showEndCall and
            // onStop can cancel it. When 30000 ms pass without an answer, it finishes by showing
            // the end-call screen.
            CallTimerHolder.countDownTimer =
                CallCountDownTimer(
                    30000L,
                    { },
                    { showEndCall() }
                )
            CallTimerHolder.countDownTimer?.start()
        }
    }

    companion object {
        const val REQUEST_CODE_UNUSED = 0
    }
}
