/*
 * Shows a simulated video call for the CallModel given in the navigation arguments, either as a
 * ringing panel with accept and decline buttons or as an ended-call panel with a duration.
 * setupViews fills in the name and avatar, picks the panel from the VideoCallStatus argument and
 * sends every button to onButtonClick. Ringing runs on a 30-second countdown kept in the shared
 * CallTimerHolder. Leaving the ringing state (accept, decline, return, timeout or onStop) cancels
 * that countdown, and all but onStop also stop the vibration and the sound. onStop and onResume
 * use wasStopped to restart the ringing when the screen comes back.
 */
package com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.callback.FakeCallRingCoroutine
import app.callback.WaitingCallFragmentArgs
import app.callback.WaitingCallProvider
import app.base.BaseFragment
import app.settings.SettingsStore
import app.ui.CallbackDispatcher
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.CallModel
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.VideoCallStatus
import com.pelnemex.bomb.gun.sound.simulator.prank.databinding.FragmentWaitingCallBinding
import extensions.loadImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timer.CallTimerHolder
import utils.SimpleCountDownTimer
import app.wallpaper.SoundPlayer
import app.wallpaper.Vibrations
import viewmodel.CallModelViewModel
import extensions.hide
import extensions.loadAds
import extensions.navigateBack
import extensions.onBackPressed
import extensions.show

class WaitingCallFragment :
    BaseFragment<FragmentWaitingCallBinding>() {

    val args: WaitingCallFragmentArgs by navArgs()
    /**
     * These lazy values read the navigation arguments on first use, so they must not be touched
     * before the fragment has its arguments.
     */
    val callModel: CallModel by lazy { args.callModel }
    private val callStatus: VideoCallStatus by lazy { args.videoStatus }
    private val callDuration: Int by lazy { args.callTime }
    /**
     * Set in every onStop and cleared in onResume only when the incoming panel is visible, so a
     * stop during the ended-call panel leaves it true.
     */
    private var wasStopped: Boolean = false

    val soundPlayer: SoundPlayer by inject()
    val vibratorHolder: Vibrations by inject()
    val preferences: SettingsStore by inject()
    private val fakeCallViewModel: CallModelViewModel by viewModel()
    val vibrateEnabled: Boolean by lazy { WaitingCallProvider(this, 4).invoke() as Boolean }
    /**
     * The launcher is registered in a field initializer, which meets the rule that
     * registerForActivityResult runs before the fragment is created.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) {
            // Whatever the permission result is, accepting the call silences the vibration and the
            // ringtone, releases the player and stops the ring timer; then the call opens, or the
            // denial dialog shows.
            vibratorHolder.vibrator.cancel()
            soundPlayer.stop()
            soundPlayer.release()
            // The countdown is nullable and shared, so the safe call skips the cancel when no ring
            // has started yet.
            CallTimerHolder.countDownTimer?.cancel()
            CallbackDispatcher(this, 18).invoke(it)
        }

    override fun observeState() {
        // The view's lifecycle owner removes the observer when the view is destroyed, so a
        // recreated view does not add a second one.
        val lifecycleOwner = viewLifecycleOwner
        fakeCallViewModel.successEvent.observe(
            lifecycleOwner
        ) {
            returnToFakeCallList()
        }
    }

    override fun setupViews(): Unit {
        super.setupViews()

        onBackPressed {
            startRingTimer()
        }

        with(binding) {
            tvName.text = callModel.name
            // Remote avatars are passed as the raw string, while other locations are parsed into a
            // Uri first; the two loadImage overloads take their arguments in opposite order.
            if (callModel.location == CallModel.REMOTE) {
                loadImage(
                    ivAvatar, callModel.avatar
                )
                loadImage(ivBackground, callModel.avatar)
            } else {
                loadImage(
                    Uri.parse(callModel.avatar),
                    ivAvatar
                )
                loadImage(Uri.parse(callModel.avatar), ivBackground)
            }

            // INCOMING starts ringing at once, and ENDCALL only shows the duration. For example,
            // callDuration 125 gives the values 2 and 5 to title_format_timer.
            when (callStatus) {
                VideoCallStatus.INCOMING -> {
                    cstIncomingCall.visibility = View.VISIBLE
                    cstEndCall.visibility = View.GONE
                    startRingTimer()
                }

                VideoCallStatus.ENDCALL -> {
                    cstIncomingCall.visibility = View.GONE
                    cstEndCall.visibility = View.VISIBLE
                    tvTimeCall.text = getString(
                        R.string.title_format_timer,
                        callDuration / 60,
                        callDuration % 60
                    )
                }
            }
            // All four buttons share one handler, which tells them apart by view id.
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

            this@WaitingCallFragment.loadAds(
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
                // The ringing keeps going while the permission dialog is open and stops only in
                // the launcher callback.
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
                // Recall restarts a full 30-second ring from the ended-call panel.
                startRingTimer()
            }
        }
    }

    /**
     * Also reached from the view model's successEvent; it silences everything first so nothing
     * keeps ringing after navigating back.
     */
    private fun returnToFakeCallList() {

        vibratorHolder.vibrator.cancel()
        soundPlayer.stop()
        soundPlayer.release()
        CallTimerHolder.countDownTimer?.cancel()
        navigateBack(R.id.fakeCallListFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and no container, then stores the result
        // in _binding so the base class's binding refers to it.
        val binding = FragmentWaitingCallBinding.inflate(layoutInflater)
        _binding = binding

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // A stop during ringing brings back a fresh 30-second ring on return, while the ended-call
        // panel stays silent.
        if (wasStopped && binding.cstIncomingCall.visibility == View.VISIBLE) {
            wasStopped = false
            startRingTimer()
        }
    }

    override fun onStop() {
        super.onStop()
        // The player is stopped and released only while it is playing, but the countdown is
        // cancelled either way.
        if (soundPlayer.isPlaying()) {
            vibratorHolder.vibrator.cancel()
            soundPlayer.stop()
            soundPlayer.release()
        }
        CallTimerHolder.countDownTimer?.cancel()
        wasStopped = true
    }

    fun showEndCall() {
        with(binding) {
            cstIncomingCall.visibility = View.GONE
            cstEndCall.visibility = View.VISIBLE
            // A declined call shows zero minutes and zero seconds, whatever callTime was passed.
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
            cstIncomingCall.show()
            cstEndCall.hide()
            // The old countdown is cancelled before it is replaced, so only one shared timer runs.
            // Its tick does nothing, and finishing after 30000 ms calls showEndCall.
            CallTimerHolder.countDownTimer?.cancel()
            CallTimerHolder.countDownTimer =
                SimpleCountDownTimer(
                    30000L,
                    { },
                    { showEndCall() }
                )
            CallTimerHolder.countDownTimer?.start()
            // The coroutine is tied to the fragment's lifecycleScope, so it is cancelled when the
            // fragment is destroyed. Each call to startRingTimer launches another one.
            lifecycleScope.launch(block = FakeCallRingCoroutine(this@WaitingCallFragment, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    companion object {
        const val REQUEST_CODE_UNUSED = 0

        /** Static form of the private click handler, for WaitingCallClickListener. */
        @JvmStatic
        fun onButtonClick(fragment: WaitingCallFragment, view: View?) = fragment.onButtonClick(view)
    }
}
