/*
 * Shows a full-screen native ad slot in the onboarding flow. It builds its view binding by hand,
 * observes adState on the AppRepository supplied by LazyViewModelFactory, and logs a screen_view
 * event on each resume. It also listens on EventBus for onboarding item changes. A main-thread
 * Handler is shared by the event handler and onDestroy, and both clear its pending callbacks.
 * Registration with EventBus happens in onViewCreated and removal in onDestroy, so events can
 * still arrive while the fragment has no view.
 */
package app.onboarding

import android.os.Handler
import android.os.Looper
import android.view.View
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.veltelix.ads.NativeAdView
import com.veltelix.ads.ads.utility.OnOnboardingItemChange
import com.facebook.shimmer.ShimmerFrameLayout
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import app.ui.StateCallback
import gl.BundleFactory
import ih.BaseFragment
import kh.OwnerProducer
import nh.AppRepository
import o7.FragmentNativeFullCommonBinding
import o7.NativeShimmerBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import r7.AnalyticsFactory
import x4.ObserverAdapter
import z5.ViewLookup
import kotlin.LazyThreadSafetyMode

class NativeAdFragment : BaseFragment<FragmentNativeFullCommonBinding>() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Created on first access without synchronization, so it must only be read on one thread;
     * caseIndex 0 resolves AppRepository, with OwnerProducer(this, 2) as the store source and no
     * qualifier, extras or parameters.
     */
    private val viewModel by lazy(
        LazyThreadSafetyMode.NONE,
        LazyViewModelFactory(this, null, OwnerProducer(this, 2), null, null, 0)
    )
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Checks each required view in turn and records the id being sought in missingId or
     * missingChildId, so the exception names the first one absent. For example, if nativeAdView
     * and shimmerView exist but body does not, the message carries body's resource name.
     */
    override fun createBinding(): FragmentNativeFullCommonBinding {
        val view = layoutInflater.inflate(R.layout.fragment_native_full_common, null, false)
        var missingId = R.id.nativeAdView
        val nativeAdView = ViewLookup.findById(R.id.nativeAdView, view) as NativeAdView?
        if (nativeAdView != null) {
            missingId = R.id.shimmerView
            val shimmerView = ViewLookup.findById(R.id.shimmerView, view)
            if (shimmerView != null) {
                var missingChildId = R.id.ad_notification_view
                if ((ViewLookup.findById(R.id.ad_notification_view, shimmerView) as ShimmerFrameLayout?) != null) {
                    missingChildId = R.id.body
                    if ((ViewLookup.findById(R.id.body, shimmerView) as TextView?) != null) {
                        missingChildId = R.id.cta
                        if ((ViewLookup.findById(R.id.cta, shimmerView) as ShimmerFrameLayout?) != null) {
                            missingChildId = R.id.icon
                            if ((ViewLookup.findById(R.id.icon, shimmerView) as ImageView?) != null) {
                                missingChildId = R.id.primary
                                if ((ViewLookup.findById(R.id.primary, shimmerView) as TextView?) != null) {
                                    // Only after all five children are found is shimmerView cast
                                    // to ConstraintLayout and the root to FrameLayout; any other
                                    // root type throws ClassCastException instead of the
                                    // missing-view message.
                                    val shimmerBinding = NativeShimmerBinding(shimmerView as ConstraintLayout)
                                    return FragmentNativeFullCommonBinding(view as FrameLayout, nativeAdView, shimmerBinding)
                                }
                            }
                        }
                    }
                }
                // Reached when a child of shimmerView is missing; the name comes from the last id
                // stored in missingChildId.
                val resourceName = shimmerView.resources.getResourceName(missingChildId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
        // Reached when nativeAdView or shimmerView itself is missing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Tied to viewLifecycleOwner, so the observer is dropped when the view is destroyed even
     * though the fragment lives on; the cast holds because caseIndex 0 resolves AppRepository.
     */
    override fun observeState() {
        (viewModel as AppRepository).adState.observe(viewLifecycleOwner, ObserverAdapter(1, StateCallback(this, 4)))
    }

    override fun setupListeners() {

    }

    /**
     * Unregistering here pairs with the register call in onViewCreated, which registers only once
     * however often the view is recreated; a fragment still registered after destroy would keep
     * getting events.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        handler.removeCallbacksAndMessages(null) // Clear any remaining callbacks
    }

    /**
     * Delivered on the main thread, the same thread as the handler's looper, so clearing its queue
     * here cannot race with its callbacks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: OnOnboardingItemChange?) {
        // A null context means the fragment is detached, and the event is then ignored; a null
        // event gives a null itemType, so it also clears the handler.
        if (context != null) {
            // Cancel pending callbacks when the current onboarding item is not an ad
            if (event?.itemType != "advertisement") {
                handler.removeCallbacksAndMessages(null)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume runs only while attached, so requireContext returns a context here rather than
        // throwing.
        val context = requireContext()
        val simpleName = NativeAdFragment::class.java.simpleName
        val analytics = AnalyticsFactory(context).create().firebaseAnalytics()
        // The class's simple name is sent as both screen_name and screen_class, and the pairs are
        // turned into a Bundle before being logged under the event name screen_view.
        val params = arrayOf(
            Pair("screen_name", simpleName),
            Pair("screen_class", simpleName)
        )
        analytics.b(BundleFactory.bundleOf(params), "screen_view")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A view recreated from the back stack finds the fragment still registered (it unregisters
        // only in onDestroy), and EventBus rejects a second register with an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }
}
