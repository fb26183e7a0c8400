/*
 * Bundles many unrelated one-argument callbacks into one function value. A caller builds it with
 * the object to act on and an integer code, then hands it wherever an (Any?) -> Any? listener is
 * expected. On each call, invoke picks the branch for that code, casts target and argument to the
 * types that branch expects, and updates a dialog, fragment, adapter or Koin setup. Code and
 * target must be paired correctly, since a wrong pair fails with ClassCastException at the first
 * cast. RateAppDialog, for example, registers code 0 with itself as target for its rating bar.
 */
package app.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.callback.InCallFragmentArgs
import com.pelnemex.bomb.gun.sound.simulator.prank.databinding.RateAppBinding
import callback.CallbackHolder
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
import com.pelnemex.bomb.gun.sound.simulator.prank.databinding.DialogAppUpdateBinding
import app.adapter.TaserBackgroundAdapter
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.TaserBackground
import app.adapter.BackgroundAdapter
import feature.featureModule
import app.modules.CoreModule
import app.modules.ViewModelModule
import app.modules.DeviceModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import java.io.Serializable
import extensions.getLocalizedString
import extensions.loadDrawable
import extensions.loadImage
import extensions.logEvent
import extensions.navigateBack
import extensions.navigateTo
import extensions.showToast

/**
 * Single-argument callback that runs the handler selected by [type] against [target].
 */
class CallbackDispatcher(target: Any?, type: Int) : (Any?) -> Any? {
    /**
     * Selects the branch in invoke. Codes 2 to 4 have no branch of their own and fall to the else
     * case, like any other unlisted value.
     */
    val type: Int = type
    /**
     * Receiver of the work. Its required type depends on type, and in the else case it must itself
     * be a nullable one-argument function.
     */
    val target: Any? = target

    /**
     * Needed because the List and function-type casts below cannot be checked at runtime under
     * type erasure. A wrong element type would surface only later, when an item is read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any?): Any? {
        // Each branch casts the argument to the type its caller delivers. Every branch returns
        // Unit.
        when (type) {
            0 -> {
                // Code 0, the rating bar listener: the rate button becomes usable on the first
                // rating. Exactly 5 labels it as a rate action, and any lower value as a feedback
                // action. This matches the choice RateAppDialog.onClick makes from the same
                // rating.
                val rateAppDialog = target as RateAppDialog
                val rating = it as Int
                val binding = rateAppDialog.binding as RateAppBinding
                binding.buttonRateApp.isEnabled = true
                if (rating == 5) {
                    binding.buttonRateApp.text = rateAppDialog.getString(R.string.common_action_rate_app_short)
                } else {
                    binding.buttonRateApp.text = rateAppDialog.getString(R.string.common_send_feedback)
                }
            }
            1 -> {
                val callbackHolder = target as CallbackHolder
                // Code 1: the Boolean argument is only cast, not read. The pending runnable runs
                // at most once, because it is cleared right after running, so a second call finds
                // null and does nothing.
                it as Boolean?
                val runnable = callbackHolder.runnable
                runnable?.run()
                callbackHolder.runnable = null
            }
            5 -> {
                val app = target as App
                val koinApplication = it as KoinApplication
                // Code 5, Koin start-up: the Application is bound as the Android context before
                // the modules are loaded, so definitions that need a context can resolve it.
                koinApplication.androidContext(app)
                koinApplication.modules(listOf(DeviceModule.module, CoreModule.module, ViewModelModule.module, featureModule))
            }
            6 -> {
                val updateDialog = target as AppUpdateDialog
                val info = it as UpdateInfo
                val binding = updateDialog.binding as DialogAppUpdateBinding
                // Code 6: the update dialog title is filled from a format string with the new
                // version name.
                val string = updateDialog.getString(R.string.upgrade_version_format_text, info.versionName)
                binding.tvTitle.text = string
            }
            7 -> {
                val electricInfoDialog = target as ElectricGuidanceDialog
                it as View
                // Code 7: the clicked View is only cast; the click is logged and then the guidance
                // dialog is closed.
                electricInfoDialog.logEvent("click_got_it_electric_fire", null)
                electricInfoDialog.dismiss()
            }
            8 -> {
                // Codes 8 and 9 feed Background lists to a BackgroundAdapter in two different
                // dialogs, and code 10 feeds TaserBackground items to its own adapter. A null list
                // is passed straight to submitList.
                val itemListDialog = target as BackgroundSelectDialog
                (itemListDialog.adapter.value as BackgroundAdapter).submitList(it as List<Background>?)
            }
            9 -> {
                val itemChooserDialog = target as SaberBackgroundDialog
                (itemChooserDialog.adapter.value as BackgroundAdapter).submitList(it as List<Background>?)
            }
            10 -> {
                val entryListDialog = target as TaserBackgroundDialog
                (entryListDialog.adapter.value as TaserBackgroundAdapter).submitList(it as List<TaserBackground>?)
            }
            11 -> {
                val addNewCallModelFragment = target as AddNewCallModelFragment
                // Code 11, the result of saving a new call model: only true navigates back and
                // shows the success toast. False or null leaves the form open.
                val added = it as Boolean?
                if (added == true) {
                    addNewCallModelFragment.navigateBack(null)
                    addNewCallModelFragment.showToast(getLocalizedString(R.string.add_call_model_success, addNewCallModelFragment))
                }
            }
            12 -> {
                val electricDetailFragment = target as ElectricDetailFragment
                it as View
                // Code 12: back-button click on the electric detail screen.
                electricDetailFragment.handleBackClick()
            }
            13 -> {
                val fakeCallListFragment = target as FakeCallListFragment
                // Casting to List<Nothing>? makes the list assignable to the adapter whatever its
                // element type, because the cast is unchecked.
                fakeCallListFragment.adapter.submitList(it as List<Nothing>?)
            }
            14 -> {
                val gunDetailFragment = target as GunDetailFragment
                val background = it as Background
                // Code 14: id 0 selects the bundled default gun drawable. Any other id, for
                // example 3, loads that background's imageUrl into the same view.
                if (background.id == 0) {
                    val ivBackground = gunDetailFragment.binding.ivBackground
                    ivBackground.loadDrawable(R.drawable.default_gun_bg)
                } else {
                    val ivBackground = gunDetailFragment.binding.ivBackground
                    loadImage(ivBackground, background.imageUrl)
                }
            }
            15 -> {
                val inCallFragment = target as InCallFragment
                // Code 15, a permission result: only true continues the call; false or null does
                // nothing.
                val granted = it as Boolean?
                if (granted == true) {
                    inCallFragment.onPermissionGranted()
                }
            }
            16 -> {
                val settingsFragment = target as SettingsFragment
                it as View
                // Codes 16 and 17 are back-button clicks that pop the current screen.
                settingsFragment.navigateBack(null)
            }
            17 -> {
                val timerBombExplodeFragment = target as TimerBombExplodeFragment
                it as View
                timerBombExplodeFragment.navigateBack(null)
            }
            18 -> {
                val waitingCallFragment = target as WaitingCallFragment
                // Code 18, the permission result on the waiting screen: granted opens the in-call
                // screen with the call model stored under the key callModel. False or null shows a
                // dialog that points to this app's system settings page.
                val granted = it as Boolean?
                if (granted == true) {
                    val args = InCallFragmentArgs(waitingCallFragment.callModel)
                    val bundle = Bundle()
                    // Parcelable is tried first, then Serializable. A model class implementing
                    // neither throws UnsupportedOperationException before any navigation happens.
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
                    // requireActivity and requireContext throw IllegalStateException if the
                    // fragment is no longer attached when the result arrives.
                    val builder = AlertDialog.Builder(waitingCallFragment.requireActivity())
                    builder.setTitle(waitingCallFragment.getString(R.string.permissions_txt))
                    builder.setMessage(waitingCallFragment.getString(R.string.request_accept_camera_permission_text))
                    // The settings intent targets the app details page, built as a package: URI
                    // from this app's own package name.
                    builder.setPositiveButton(
                        waitingCallFragment.getString(R.string.to_setting_text)
                    ) { _, _ ->
                        waitingCallFragment.startActivity(
                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", waitingCallFragment.requireContext().packageName, null))
                        )
                    }
                    builder.setNegativeButton(waitingCallFragment.getString(R.string.cancel_text)) { dialog, _ -> dialog.dismiss() }
                    builder.create().show()
                }
            }
            else -> {
                // Any unlisted code, 2 to 4 included, treats target as a nullable function and
                // calls it with the argument cast to View. A null target does nothing, but a
                // non-View argument throws.
                val block = target as ((Any?) -> Any?)?
                val view = it as View
                block?.invoke(view)
            }
        }
        return Unit
    }
}
