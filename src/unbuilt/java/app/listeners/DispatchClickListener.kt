/*
 * Routes clicks from many unrelated views through one View.OnClickListener. The constructor stores
 * an untyped target and an integer type, and onClick picks a branch by type, casts target to the
 * class that branch expects and calls into it. The branches cover player speed and track settings,
 * native ad clicks and close actions, text-field end icons, language selection and fragment
 * navigation. No state is shared between branches, and each instance only reads its two fields.
 * Whoever creates the listener must pair each type with a target of the matching class, or the
 * cast throws ClassCastException.
 */
package app.listeners

import android.content.res.Configuration
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.media3.common.C
import androidx.media3.common.Player
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.facebook.login.DeviceAuthDialog
import com.inmobi.media.Y7
import com.inmobi.media.b2_2
import com.inmobi.media.z6_2
import com.language_onboard.data.model.Language
import com.language_onboard.ui.fragment.language.CommonLanguageFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.FakeCallListFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.FeedbackFragment
import ads.ActionTarget
import ads.NativeAdBinder
import ads.NativeAdController
import ads.NativeAdPanel
import app.language.LanguageViewHolder
import app.playback.ImageHolder
import app.playback.ItemClickEvent
import app.playback.ItemEventHandler
import exoplayer.PlayerImpl
import links.LinkOpener
import media.BasePlayer
import textfield.ClearTextIconDelegate
import textfield.DropdownIconDelegate
import textfield.PasswordToggleIconDelegate
import trackselection.TrackSelectionParameters
import trackselection.TrackSelectionParametersBuilder
import ui.ActionItem
import java.util.Locale

/**
 * type selects the branch in onClick; any value outside 0 to 21 falls to the else branch, which
 * treats target as a FeedbackFragment.
 */
class DispatchClickListener(
    val target: Any,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val holder = target as TrackSelectionHolder
                // Skips the change when there is no player or the track-selection command is not
                // available; the settings window then stays open.
                if (holder.fragment.player != null && (holder.fragment.player as BasePlayer).isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
                    // The builder starts from the player's current parameters, so every setting
                    // except the audio overrides and the audio track type is carried over
                    // unchanged into newParameters.
                    val parameters: TrackSelectionParameters =
                        (holder.fragment.player as PlayerImpl).getTrackSelectionParameters()
                    val player = holder.fragment.player!!
                    val builder = TrackSelectionParametersBuilder(parameters)
                    // Clears overrides of audio tracks and re-enables that type, so selection goes
                    // back to automatic; the settings row at index 1 is then labelled with the
                    // auto text.
                    builder.clearOverridesOfType(C.TRACK_TYPE_AUDIO)
                    builder.enableTrackType(C.TRACK_TYPE_AUDIO)
                    val newParameters = TrackSelectionParameters(builder)
                    (player as PlayerImpl).setTrackSelectionParameters(newParameters)

                    val autoText = holder.fragment.resources.getString(R.string.exo_track_selection_auto)
                    // Row index 1 is the same row that position 1 in branch 1 opens as the audio
                    // track list, so its subtitle now reads as automatic.
                    holder.fragment.settingsAdapter.subTexts[1] = autoText
                    holder.fragment.settingsWindow.dismiss()
                }
            }

            1 -> {
                val holder = target as TrackOptionViewHolder
                // adapterPosition chooses the sub-menu: 0 opens the speed list and 1 opens the
                // audio track list. Any other position, including NO_POSITION (-1) while the list
                // is changing, just closes the window.
                val position = holder.adapterPosition
                val controlView = holder.fragment
                if (position == 0) {
                    // settingsButton must be non-null here, or the !! throws NullPointerException
                    // before any window opens.
                    val anchor = controlView.settingsButton
                    controlView.displaySettingsWindow(controlView.speedAdapter, anchor!!)
                } else if (position == 1) {
                    val anchor = controlView.settingsButton
                    controlView.displaySettingsWindow(controlView.audioTrackAdapter, anchor!!)
                } else {
                    controlView.settingsWindow.dismiss()
                }
            }

            2 -> {
                val holder = target as TrackSelectionHolder
                // This is the same guard as branch 0: with no player, or without the command, the
                // click is ignored and the settings window stays open.
                if (holder.fragment.player != null && (holder.fragment.player as BasePlayer).isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
                    val parameters: TrackSelectionParameters =
                        (holder.fragment.player as PlayerImpl).getTrackSelectionParameters()
                    val player = holder.fragment.player!!
                    val builder = TrackSelectionParametersBuilder(parameters)
                    // Clears overrides of text tracks and ignores every text selection flag
                    // except SELECTION_FLAG_FORCED (the mask -3 has every bit set but bit 1).
                    builder.clearOverridesOfType(C.TRACK_TYPE_TEXT)
                    builder.ignoredTextSelectionFlags = (C.SELECTION_FLAG_FORCED.inv())
                    val newParameters = TrackSelectionParameters(builder)
                    (player as PlayerImpl).setTrackSelectionParameters(newParameters)

                    // Unlike the audio branch, no settings row text is changed before the window
                    // closes.
                    holder.fragment.settingsWindow.dismiss()
                }
            }

            3 -> {
                MaxNativeAdView.b(target as MaxNativeAd,v)
            }
            4->{
                val holder=target as ImageHolder
                // The event carries the item's id with false as its second value. It is emitted
                // only when the handler has an event sink; with no sink, the click is dropped.
                val event=ItemClickEvent(holder.item.id,false)
                val handler=holder.listener as ItemEventHandler
                handler.eventSink?.apply {
                    channel.emit(event)
                }
            }
            5->{
                val fragment = target as com.facebook.internal.p0_2
                fragment.cancel()
            }
            6->{
                val fragment = target as DeviceAuthDialog
                fragment.l()
            }
            7->{
                val fragment = target as com.google.android.material.datepicker.m_2<*>
                fragment.i()
                throw NullPointerException()
            }
            8->{
                val delegate = target as ClearTextIconDelegate
                // The text is cleared in place before the icon state is refreshed. When the
                // delegate has no EditText, nothing happens.
                delegate.editText?.apply {
                    text?.clear()
                    delegate.refreshIconState()
                }
            }
            9->{
                val delegate = target as DropdownIconDelegate
                delegate.onIconClick()
            }
            10->{
                val delegate = target as PasswordToggleIconDelegate
                delegate.editText?.apply {
                    // The cursor end is saved because changing transformationMethod makes the
                    // TextView re-apply its text. It is restored only if it was valid, since
                    // selectionEnd is -1 when there is no selection.
                    val savedSelection = selectionEnd
                    // This toggles the field: removing the password transformation shows plain
                    // text, and any other state gets the shared PasswordTransformationMethod
                    // instance, which masks the text again.
                    if (transformationMethod is PasswordTransformationMethod) {
                        transformationMethod = null
                    } else {
                        transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (savedSelection >= 0) {
                        setSelection(savedSelection)
                    }
                    delegate.refreshIconState()
                }
            }
            11->{
                val holder = target as Y7
                Y7.a(holder, v)
            }
            12->{
                val holder = target as b2_2
                b2_2.a(holder, v)
            }
            13->{
                val holder = target as z6_2
                z6_2.a(holder, v)
            }
            14->{
                val holder = target as LanguageViewHolder
                // v must be non-null here; the holder then handles the click itself.
                holder.onClick(v!!)
            }
            15 -> {
                val fragment = target as CommonLanguageFragment
                com.bumptech.glide.d_2.y0(fragment, "click_selected_language_md")
                // The first checked language in the adapter's list is taken. With no checked row,
                // or an empty list, the code falls back to Language.ENGLISH.countryCode.
                val languageCode =
                    fragment.languageAdapter().currentList.find { it.isCheck }?.language?.countryCode
                        ?: Language.ENGLISH.countryCode
                val languageManager = fragment.languageManager
                // The code stored under pref_language_code outlives the process, while the Locale
                // and resources changes below affect only the running process.
                languageManager.value.preferences.value.edit()
                    .putString("pref_language_code", languageCode).apply()
                val manager = languageManager.value
                // The JVM default locale is set, and a fresh Configuration holding only this
                // locale is pushed into the application context's resources.
                val locale = Locale(languageCode)
                Locale.setDefault(locale)
                val configuration = Configuration()
                configuration.setLocale(locale)
                val appContext = manager.context
                appContext.resources.updateConfiguration(configuration, appContext.resources.displayMetrics)

                // Applies the same locale to the fragment's own context
                val context = fragment.requireContext()
                val fragmentLocale = Locale(languageCode)
                Locale.setDefault(fragmentLocale)
                // Here the fragment context's existing configuration is changed in place, so its
                // other fields are kept. Its layout direction follows the locale, for example
                // right-to-left for Arabic.
                val fragmentConfiguration = context.resources.configuration
                fragmentConfiguration.setLocale(fragmentLocale)
                fragmentConfiguration.setLayoutDirection(fragmentLocale)
                context.createConfigurationContext(fragmentConfiguration)

                fragment.run {
                    if (languageCode == Language.ENGLISH.countryCode) {
                        navigateNext()
                    } else {
                        navigateNext()
                    }
                }
            }

            16->{
                val holder = target as NativeAdBinder
                // The click is reported with kind 1, the same value branch 18 uses for clicks
                // outside the call-to-action view.
                holder.controller.handleClick(1,v)
            }

            17->{
                val item = target as androidx.appcompat.widget.y_2
                val context = v!!.context
                // An item with an ActionTarget runs it unless the target reports itself blocked.
                // Only when there is no ActionTarget is d read as a URL, and a null URL makes the
                // click do nothing.
                val actionTarget = item.b as ActionTarget?
                if (actionTarget == null) {
                    val url = item.d as String?
                    if (url != null) {
                        LinkOpener.open(context, url, null, null, null)
                    }
                } else if (!actionTarget.isBlocked()) {
                    actionTarget.perform(context)
                }
            }
            18->{
                val controller = target as NativeAdController
                // The click kind is 2 when the call-to-action view itself was clicked and 1 for
                // any other view of the ad.
                val clickType = if (v!!.id==R.id.nativeads_call_to_action){2}else{1}
                controller.handleClick(clickType,v)
            }
            // With no close listener set, the click does nothing.
            19->{
                (target as NativeAdPanel).closeListener?.onClose()
            }
            20->{
                val action=(target as ActionItem).action
                // A null action makes the click do nothing.
                action?.invoke()
            }
            21->{
                val fragment = target as FakeCallListFragment
                kotlin.jvm.internal.g0_2.M(fragment,R.id.homeFragment)
            }
            else->{
                val fragment = target as FeedbackFragment
                kotlin.jvm.internal.g0_2.M(fragment, null)
                kotlin.jvm.internal.g0_2.d0(fragment,"click_back_feedback", null)
            }
        }
    }
}
