/*
 * Shows one placement's native ad full screen and decides when its close button appears.
 * onViewCreated subscribes to EventBus and reads the placement key from the arguments; without a
 * key it posts OnFullScreenAdDismiss and finishes the activity. With a key it loads or shows the
 * ad and posts two delayed FullscreenTaskRunnable tasks. Either task, or an
 * OnInterstitialAdDismiss event, starts the countdown; the countdownStarted flag keeps a later
 * trigger from starting it again. The countdown leads to a close-delay timer and then to
 * setupAdViews, which shows the close button; tapping it posts OnFullScreenAdDismiss and finishes
 * the host activity.
 */
package app.ads

import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import callbacks.PlacementAction
import com.veltelix.ads.NativeAdView
import com.veltelix.ads.ads.interf.AutoReleaseHandlerObserver
import com.veltelix.ads.ads.utility.OnFullScreenAdDismiss
import com.veltelix.ads.ads.utility.OnInterstitialAdDismiss
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import config.AdPlacementConfig
import extensions.onBackPressed
import com.pelnemex.bomb.gun.sound.simulator.prank.databinding.FullscreenNativeBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FullscreenNativeFragment : Fragment(), View.OnClickListener {

    /**
     * Set in onCreateView, which throws unless the layout has its nativeAd child, so a non-null
     * binding always holds the ad view.
     */
    var binding: FullscreenNativeBinding? = null
    /**
     * Handler() binds to the looper of the thread that first reads this property, and every read
     * here comes from a lifecycle callback.
     */
    private val handler by lazy { Handler() }

    /**
     * Types 0 and 1 both start the countdown only if it has not started; onViewCreated posts the
     * first for 15 s and the second for 3 s.
     */
    private val autoDismissTask = FullscreenTaskRunnable(this, 0)
    private val closeTaskRunnable = FullscreenTaskRunnable(this, 1)
    var countdownTimer: AdCountDownTimer? = null
    var closeTimer: AdCountDownTimer? = null

    /**
     * Set as soon as startCountdown passes its context check, even if the placement is then
     * missing, so the countdown starts at most once.
     */
    var countdownStarted = false

    /**
     * Returns null when the BUNDLE_PLACEMENT_KEY argument or the config is missing; requireContext
     * throws once detached, which is why callers check context first.
     */
    fun getPlacement(): AdPlacementConfig? {
        val context = requireContext()
        return AdConfigHelper.getInstance(context)
            .getConfig()
            ?.placements
            ?.get(arguments?.getString("BUNDLE_PLACEMENT_KEY") ?: return null)
    }

    /**
     * The final state of the ad, reached when there is no close delay or when the type-2
     * auto-close task runs.
     */
    fun setupAdViews() {
        binding?.nativeAd?.let {
            it.findViewById<View>(R.id.imageClose)?.setOnClickListener(this)
            it.findViewById<View>(R.id.tvCountDown)?.visibility = View.INVISIBLE
            it.findViewById<View>(R.id.imageClose)?.visibility = View.VISIBLE
        }
    }

    /**
     * A positive autoCloseSeconds posts a type-2 task after that many seconds plus 100 ms, e.g. 5
     * gives 5100 ms. That task runs on its own Handler, which the lifecycle observer releases, and
     * onDestroy does not remove it; each call posts another task.
     */
    fun scheduleAutoDismiss() {
        val key = arguments?.getString("BUNDLE_PLACEMENT_KEY") ?: return
        val context = context ?: return
        val config = AdConfigHelper.getInstance(context).getConfig() ?: return
        val placement = config.placements?.get(key)
        val delay = placement?.displayConfig?.autoCloseSeconds ?: 0

        if (delay > 0) {
            Handler().apply {
                postDelayed(FullscreenTaskRunnable(this@FullscreenNativeFragment, 2), delay * 1000L + 100)
                lifecycle.addObserver(AutoReleaseHandlerObserver(this))
            }
        }
    }

    /**
     * A countdownSeconds of 5 gives a 6000 ms timer, and any earlier countdown timer is cancelled
     * first so only one runs.
     */
    fun startCountdown() {
        if (isDetached || context == null) return

        countdownStarted = true
        val placement = getPlacement() ?: return
        val seconds = placement.displayConfig?.countdownSeconds ?: 0

        if (seconds > 0) {
            countdownTimer?.cancel()
            countdownTimer = AdCountDownTimer(this, (seconds + 1) * 1000L, 0).apply {
                start()
            }
        } else {
            startCloseTimer()
        }
    }

    /**
     * A missing placement or a closeDelaySeconds of 0 shows the close button at once; a positive
     * value hides it and runs the type-1 timer for that many seconds.
     */
    fun startCloseTimer() {
        if (isDetached || context == null) return

        val placement = getPlacement()
        var delay = placement?.displayConfig?.closeDelaySeconds ?: 0

        if (delay > 0) {
            closeTimer?.cancel()
            binding?.nativeAd?.findViewById<View>(R.id.imageClose)?.visibility = View.INVISIBLE
            closeTimer = AdCountDownTimer(this, delay * 1000L, 1).apply { start() }
            binding!!.nativeAd.findViewById<View>(R.id.tvCountDown)?.visibility = View.INVISIBLE
        } else {
            setupAdViews()
        }
    }

    override fun onClick(view: View?) {
        if (view?.id == R.id.imageClose) {
            EventBus.getDefault().post(OnFullScreenAdDismiss())
            activity?.finish()
        }
    }

    /**
     * Binds by hand: the root must be a ConstraintLayout and the nativeAd child must exist, or the
     * cast fails or the exception is thrown.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_fullscreen_native, container, false)
        val nativeAdView = ViewBindings.findChildViewById<View>(view, R.id.nativeAd) as NativeAdView?

        binding = if (nativeAdView == null) {
                throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.nativeAd)}")
            } else {
                FullscreenNativeBinding(view as ConstraintLayout, nativeAdView)
            }
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the showing flag that onMessageEvent sets.
        AdManager.getInstance(requireContext()).getInterstitialManager().fullscreenNativeShowing = false
        EventBus.getDefault().unregister(this)
        // A close before the timers or the 15 s task finish leaves none of them running.
        countdownTimer?.cancel()
        closeTimer?.cancel()
        handler.removeCallbacks(autoDismissTask)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: OnInterstitialAdDismiss?) {
        // Nothing happens without a context; otherwise the interstitial's dismissal starts the
        // countdown if neither posted task has.
        context?.apply {
            AdManager.getInstance(this).getInterstitialManager().fullscreenNativeShowing = true
            scheduleAutoDismiss()
            if (!countdownStarted) startCountdown()
        }
    }

    override fun onPause() {
        super.onPause()
        // Only the 3 s task is removed; the 15 s task stays posted until onDestroy, and the 3 s
        // task is not posted again on resume.
        handler.removeCallbacks(closeTaskRunnable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration comes before the key check, so the early-exit path also stays subscribed
        // until onDestroy unregisters.
        EventBus.getDefault().register(this)
        val key = arguments?.getString("BUNDLE_PLACEMENT_KEY") ?: return run {
            EventBus.getDefault().post(OnFullScreenAdDismiss())
            activity?.finish()
        }
        val context = requireContext()
        AdManager.getInstance(context).apply {
            // A placement that is not ready is loaded with a PlacementAction bound to this
            // fragment; a ready one is shown at once in the nativeAd view.
            if (!isPlacementReady(key)) {
                nativeAdLoader.loadNative(context, key, PlacementAction(this, this@FullscreenNativeFragment, key, 25))
            } else showNativeAd(this@FullscreenNativeFragment, binding!!.nativeAd, key)
        }

        scheduleAutoDismiss()
        handler.apply {
            postDelayed(autoDismissTask, 15000)
            postDelayed(closeTaskRunnable, 3000)
        }
        onBackPressed {}
    }

    companion object {
        @JvmField
        val initialValue: Int = 0
    }
}
