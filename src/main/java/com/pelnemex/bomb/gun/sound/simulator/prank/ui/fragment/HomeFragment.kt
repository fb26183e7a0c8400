/*
 * Builds the home screen: a two-column feature grid, a settings-only toolbar, ads, and observers
 * for features, app updates and notifications. The feature order comes from a remote config JSON
 * list when one is present and parses to a non-empty list; otherwise the default list is used.
 * When the splash ad type is INTERSTITIAL, setupView registers the AppOpenManager with the process
 * lifecycle, and onDestroy clears the ad callback under the same check.
 * onOpenedWithoutNotification pushes true into notificationPermissionRequest, which the observer
 * set up in observeViewModel then receives.
 */
package com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import remoteconfig.RemoteConfigReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Feature
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.FeatureOrder
import app.openad.AppOpenManager
import app.ads.AdManager
import app.ads.AdsController
import app.settings.SettingsStore
import com.pelnemex.bomb.gun.sound.simulator.prank.databinding.FragmentHomeBinding
import app.config.AdDisplayMode
import app.adapter.FeatureAdapter
import app.callback.ClickCallbackAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.callback.HomeObserver
import app.base.BaseFragment
import viewmodel.AppUpdateViewModel
import viewmodel.MainViewModel
import extensions.loadAds
import extensions.logEvent
import extensions.onBackPressed
import extensions.setOnSingleClickListener

class HomeFragment : BaseFragment<FragmentHomeBinding>() {

    private val featureAdapter by lazy { FeatureAdapter(ClickCallbackAdapter(this, 8)) }
    /**
     * Scoped to the host activity, so this view model is shared with the activity and any other
     * fragment that uses the same activity scope.
     */
    val mainViewModel: MainViewModel by activityViewModel()
    private val updateViewModel: AppUpdateViewModel by viewModel()
    private val preferences: SettingsStore by inject()

    /**
     * Asks for the notification permission; once it is granted the notifications are enabled. The
     * launcher is registered at construction because registration must happen before the fragment
     * is started.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) mainViewModel.enableNotifications()
    }

    override fun observeViewModel() {
        mainViewModel.featureId.observe(viewLifecycleOwner, HomeObserver(this, 1))
        updateViewModel.isUpdateAvailable.observe(viewLifecycleOwner, HomeObserver(this, 2))
        updateViewModel.isAppUpdated.observe(viewLifecycleOwner, HomeObserver(this, 3))
        mainViewModel.persistentNotification.observe(viewLifecycleOwner, HomeObserver(this, 4))
        mainViewModel.notificationPermissionRequest.observe(viewLifecycleOwner, HomeObserver(this, 5))
    }

    override fun setupView() {
        super.setupView()
        // Each time the view is set up, the first-time-use flag is cleared.
        preferences.setFirstTimeUsing(requireContext(), false)
        binding.toolbarWrapper.apply {
            btnBack.isVisible = false
            tvTitle.isVisible = false
            btnSetting.apply {
                isVisible = true
                setOnSingleClickListener(HomeObserver(this@HomeFragment, 0))
            }
        }
        // Back on the home screen finishes the whole activity instead of popping the navigation
        // stack.
        onBackPressed { requireActivity().finish() }
        binding.rvFeatures.apply {
            layoutManager = GridLayoutManager(requireContext(), 2)
            adapter = featureAdapter
        }

        loadAds("banner_home", "native_home", binding.banner, binding.nativeAdView)

        // Feature order comes from remote config; an empty or missing value keeps the default list
        val featurePositionJson = RemoteConfigReader().getString("tg_feature_position")
        var featureOrders: List<FeatureOrder> = emptyList()
        if (featurePositionJson.isNotEmpty()) {
            val type = Types.newParameterizedType(List::class.java, FeatureOrder::class.java)
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            // Moshi returns null when the JSON is the literal null, and that case keeps the empty
            // list.
            val parsed = moshi.adapter<List<FeatureOrder>>(type).fromJson(featurePositionJson)
            if (parsed != null) {
                featureOrders = parsed
            }
        }
        // The default list is used only when the parsed list itself is empty. If every entry is
        // later dropped, the grid receives an empty list instead.
        val features = if (featureOrders.isEmpty()) {
            Feature.defaultList()
        } else {
            // Example: entries with positions 2 for A, 0 for B and -1 for C give B then A; C is
            // dropped for its negative position. Any id for which getFeatureById returns null is
            // removed by mapNotNull. sortedBy is stable, so entries with equal positions keep
            // their JSON order.
            featureOrders.filter { it.position >= 0 }
                .sortedBy { it.position }
                .mapNotNull { Feature.getFeatureById(it.id, it.isNew) }
        }
        featureAdapter.submitList(features)

        activity?.let { hostActivity ->
            if (AdManager.getInstance(hostActivity).getSplashAdType(hostActivity) == AdDisplayMode.INTERSTITIAL) {
                // addObserver replays lifecycle events up to the current state synchronously. Any
                // callbacks AppOpenManager gets during registration therefore arrive while
                // isSuppressed is true. It is reset right after.
                AdsController.getInstance(hostActivity).appOpenManager.isSuppressed = true
                // Result unused; the call only ensures the controller instance exists
                AdsController.getInstance(hostActivity)
                // Requires AppOpenManager.instance to be set already; if it is null, the !! throws
                // a NullPointerException.
                ProcessLifecycleOwner.get().lifecycle.addObserver(AppOpenManager.instance!!)
                AdsController.getInstance(hostActivity).appOpenManager.isSuppressed = false
            }
        }
        logEvent("osv_home", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflated = FragmentHomeBinding.inflate(layoutInflater)
        _binding = inflated
        return inflated.root
    }

    /** Opened normally (not from a notification): the notifications may be offered. */
    fun onOpenedWithoutNotification() {
        // Assigning value on LiveData must happen on the main thread; the observer registered in
        // observeViewModel then gets true.
        mainViewModel.notificationPermissionRequest.value = true
    }

    override fun onDestroy() {
        super.onDestroy()
        activity?.run {
            AdManager.getInstance(this).apply {
                // Uses the same INTERSTITIAL check as setupView, so the callback is cleared only
                // under the condition that registered the app-open observer.
                if (getSplashAdType(this@run) == AdDisplayMode.INTERSTITIAL)
                    clearAdCallback(this@run)
            }
        }
    }

}
