package app.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.ads.AdManager
import app.callback.InCallFragmentArgs
import bindings.LanguageBinding
import bindings.NativeOnboardBinding
import bindings.RateAppBinding
import callback.CallbackHolder
import com.ironsource.sdk.controller.v_2
import com.ironsource.zf_2
import com.language_onboard.data.model.LanguageSelector
import com.language_onboard.ui.fragment.language.CommonLanguageFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.App
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Background
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.CallModel
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.UpdateInfo
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.AddNewCallModelFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.ElectricDetailFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.FakeCallListFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.GunDetailFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.InCallFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.SettingsFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.TimerBombExplodeFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.WaitingCallFragment
import databinding.DialogUpdateBinding
import databinding.GunDetailBinding
import di.appModule
import di.repositoryModule
import di.viewModelModule
import dialogs.ElectricInfoDialog
import dialogs.EntryListDialog
import dialogs.ItemChooserDialog
import dialogs.ItemListDialog
import dialogs.UpdateDialog
import ext.hide
import ext.loadDrawable
import ext.loadNativeAd
import ext.loadUrl
import ext.logEvent
import ext.navigateTo
import ext.popBack
import ext.showToast
import ext.stringOf
import feature.featureModule
import listener.CancelClickListener
import app.onboarding.NativeAdFragment
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import app.tasks.DispatchTask
import java.io.Serializable

/**
 * Single-argument callback that runs the handler selected by [type] against [target].
 */
class CallbackDispatcher(target: Any?, type: Int) : (Any?) -> Any? {
    /**
     * type picks the branch and target is cast to that branch's class, so a mismatched pair fails
     * with ClassCastException only when invoke runs.
     */
    val type: Int = type
    val target: Any? = target

    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any?): Any? {
        // Each branch casts the argument to the type its caller delivers. Only branch 2 returns
        // its own result; every other branch returns Unit.
        when (type) {
            0 -> {
                val rateAppDialog = target as RateAppDialog
                val rating = it as Int
                val binding = rateAppDialog.binding as RateAppBinding
                // The rate button stays disabled until the first rating arrives. Exactly 5
                // switches the label to rating, and any lower value switches it to feedback.
                binding.buttonRateApp.isEnabled = true
                if (rating == 5) {
                    val binding2 = rateAppDialog.binding as RateAppBinding
                    binding2.buttonRateApp.text = rateAppDialog.getString(R.string.common_action_rate_app_short)
                } else {
                    val binding3 = rateAppDialog.binding as RateAppBinding
                    binding3.buttonRateApp.text = rateAppDialog.getString(R.string.common_send_feedback)
                }
            }
            1 -> {
                val callbackHolder = target as CallbackHolder
                // This cast only checks the type; the value is unused and null passes.
                it as Boolean?
                val runnable = callbackHolder.runnable
                runnable?.run()
                // Clearing after running makes the holder one-shot, so a second call does nothing.
                callbackHolder.runnable = null
            }
            2 -> {
                return v_2.b(target as v_2?, it as zf_2?)
            }
            3 -> {
                val commonLanguageFragment = target as CommonLanguageFragment
                val selector = it as LanguageSelector
                // indexOf gives -1 when the selector is not in the current list, and then no entry
                // is marked selected.
                val indexOf = commonLanguageFragment.languageAdapter().currentList.indexOf(selector)
                val languages = commonLanguageFragment.onboardingConfig.languages.toTypedArray()
                // The list is rebuilt from the config order with a fresh instance each time, so
                // the adapter sees a new list and can diff it.
                val list = ArrayList<LanguageSelector>(languages.size)
                var index = 0
                for (language in languages) {
                    list.add(LanguageSelector(language, index == indexOf))
                    index++
                }
                commonLanguageFragment.languageAdapter().submitList(list)
                // The native ad loads once, on the first selection only; later selections just
                // update the list.
                if (commonLanguageFragment.isFirstSelection) {
                    commonLanguageFragment.isFirstSelection = false
                    val activity = commonLanguageFragment.requireActivity()
                    val nativeAd = (commonLanguageFragment.binding as LanguageBinding).nativeAd
                    loadNativeAd(activity, commonLanguageFragment, nativeAd, commonLanguageFragment.nativeLayoutType)
                }
            }
            4 -> {
                val nativeAdFragment = target as NativeAdFragment
                // Only the "advertisement" event acts here; any other value, or null, is ignored.
                val event = it as String?
                if (event == "advertisement") {
                    (nativeAdFragment.binding as NativeOnboardBinding).loadingLayout.root.hide()
                    val activity = nativeAdFragment.requireActivity()
                    // The shared AdManager is created on first use here if nothing has set it yet.
                    if (AdManager.instance == null) {
                        AdManager.instance = AdManager(activity)
                    }
                    val adManager = AdManager.instance!!
                    val arguments = nativeAdFragment.arguments
                    if (arguments != null) {
                        // The key must match the writer's key exactly, including its trailing
                        // space. getInt returns 0 when the key is absent.
                        val templateType = arguments.getInt("BUNDLE_NATIVE_RES ")
                        (nativeAdFragment.binding as NativeOnboardBinding).nativeAdView.setAdmobTemplateType(templateType)
                    }
                    // If the ad is ready, it is shown at once and the loading view is hidden.
                    // Otherwise the loading view stays visible while task 23 handles the loaded
                    // result.
                    if (adManager.isNativeReady("native_onboard_full")) {
                        val handler = nativeAdFragment.handler
                        val nativeAdView = (nativeAdFragment.binding as NativeOnboardBinding).nativeAdView
                        adManager.showNative(nativeAdFragment, handler, "native_onboard_full", nativeAdView)
                        (nativeAdFragment.binding as NativeOnboardBinding).nativeAdView.visibility = View.VISIBLE
                        (nativeAdFragment.binding as NativeOnboardBinding).loadingLayout.root.hide()
                    } else {
                        (nativeAdFragment.binding as NativeOnboardBinding).loadingLayout.root.visibility = View.VISIBLE
                        val loadActivity = nativeAdFragment.requireActivity()
                        val task = DispatchTask(23, adManager, nativeAdFragment)
                        adManager.nativeLoader.load(loadActivity, "native_onboard_full", task)
                    }
                }
            }
            5 -> {
                val app = target as App
                val koinApplication = it as KoinApplication
                // The Android context is bound before the modules are registered.
                koinApplication.androidContext(app)
                koinApplication.modules(listOf(appModule, repositoryModule, viewModelModule, featureModule))
            }
            6 -> {
                val updateDialog = target as UpdateDialog
                val info = it as UpdateInfo
                val binding = updateDialog.binding as DialogUpdateBinding
                val string = updateDialog.getString(R.string.upgrade_version_format_text, info.versionName)
                binding.textVersion.text = string
            }
            7 -> {
                val electricInfoDialog = target as ElectricInfoDialog
                it as View
                electricInfoDialog.logEvent("click_got_it_electric_fire", null)
                electricInfoDialog.dismiss()
            }
            8 -> {
                val itemListDialog = target as ItemListDialog
                // This is an unchecked cast; a null argument clears the adapter's list.
                itemListDialog.adapter.submitList(it as List<Nothing>?)
            }
            9 -> {
                val itemChooserDialog = target as ItemChooserDialog
                itemChooserDialog.adapter.submitList(it as List<Nothing>?)
            }
            10 -> {
                val entryListDialog = target as EntryListDialog
                entryListDialog.adapter.submitList(it as List<Nothing>?)
            }
            11 -> {
                val addNewCallModelFragment = target as AddNewCallModelFragment
                val added = it as Boolean?
                if (added == true) {
                    addNewCallModelFragment.popBack(null)
                    addNewCallModelFragment.showToast(addNewCallModelFragment.stringOf(R.string.add_call_model_success))
                }
            }
            12 -> {
                val electricDetailFragment = target as ElectricDetailFragment
                it as View
                electricDetailFragment.onActionClick()
            }
            13 -> {
                val fakeCallListFragment = target as FakeCallListFragment
                fakeCallListFragment.adapter.submitList(it as List<Nothing>?)
            }
            14 -> {
                val gunDetailFragment = target as GunDetailFragment
                val background = it as Background
                // Id 0 selects the bundled drawable; any other id loads the background from its
                // URL.
                if (background.id == 0) {
                    val ivBackground = (gunDetailFragment.binding as GunDetailBinding).ivBackground
                    ivBackground.loadDrawable(2131231116)
                } else {
                    val ivBackground = (gunDetailFragment.binding as GunDetailBinding).ivBackground
                    ivBackground.loadUrl(background.imageUrl)
                }
            }
            15 -> {
                val inCallFragment = target as InCallFragment
                // Null is treated the same as not granted.
                val granted = it as Boolean?
                if (granted == true) {
                    inCallFragment.onPermissionGranted()
                }
            }
            16 -> {
                val settingsFragment = target as SettingsFragment
                it as View
                settingsFragment.popBack(null)
            }
            17 -> {
                val timerBombExplodeFragment = target as TimerBombExplodeFragment
                it as View
                timerBombExplodeFragment.popBack(null)
            }
            18 -> {
                val waitingCallFragment = target as WaitingCallFragment
                val granted = it as Boolean?
                if (granted == true) {
                    val args = InCallFragmentArgs(waitingCallFragment.callModel())
                    val bundle = Bundle()
                    // The check is on the class, not the instance, so the same branch is always
                    // taken. A class that is neither Parcelable nor Serializable throws before
                    // navigation.
                    if (Parcelable::class.java.isAssignableFrom(CallModel::class.java)) {
                        bundle.putParcelable("callModel", args.callModel as Parcelable)
                    } else {
                        if (!Serializable::class.java.isAssignableFrom(CallModel::class.java)) {
                            throw UnsupportedOperationException(
                                CallModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                            )
                        }
                        bundle.putSerializable("callModel", args.callModel as Serializable)
                    }
                    waitingCallFragment.navigateTo(R.id.inCallFragment, bundle)
                } else {
                    // On denial, a dialog offers to open settings; cancelling just closes it.
                    val builder = AlertDialog.Builder(waitingCallFragment.requireActivity())
                    builder.setTitle(waitingCallFragment.getString(R.string.permissions_txt))
                    builder.setMessage(waitingCallFragment.getString(R.string.request_accept_camera_permission_text))
                    builder.setPositiveButton(
                        waitingCallFragment.getString(R.string.to_setting_text),
                        com.facebook.login.g_2(waitingCallFragment, 1)
                    )
                    builder.setNegativeButton(waitingCallFragment.getString(R.string.cancel_text), CancelClickListener())
                    builder.create().show()
                }
            }
            else -> {
                // This is the fallback for any other type: target is a view callback and may be
                // null, in which case nothing runs. The argument must be a View.
                val block = target as ((Any?) -> Any?)?
                val view = it as View
                block?.invoke(view)
            }
        }
        return Unit
    }
}
