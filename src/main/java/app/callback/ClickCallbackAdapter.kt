/*
 * Routes list and button clicks from many screens through one function object. The integer kind
 * picks both the fragment type that receiver is cast to and the type expected for item. Item
 * clicks (model objects) are handled directly in invoke, mostly as a navigate-then-log pair. View
 * clicks (kinds 1–3, 6, 10, 12–19, 21 and 22) are forwarded to handleClick, which switches on kind
 * a second time. Nothing is stored between calls besides receiver and kind.
 */
package app.callback

import ads.TaskRunner
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.BombState
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.CallModel
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.CrackWallpaper
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.ElectricFire
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Feature
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Gun
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Language
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.LightSaber
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.TaserSound
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.TimerBomb
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.CrackListFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.ElectricDetailFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.ElectricListFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.FakeCallListFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.GunDetailFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.GunListFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.HomeFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.LanguagesFragmentInApp
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.LightSaberDetailFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.LightSaberListFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.SettingsFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.TaserDetailFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.TaserListFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.TimerBombDetailFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.TimerBombExplodeFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.TimerBombListFragment
import app.ui.SaberBackgroundDialog
import java.io.Serializable
import java.util.Locale
import extensions.logEvent
import extensions.navigateBack
import extensions.navigateTo
import extensions.showFullScreenAd

/**
 * Click callback bound to a fragment; [kind] selects which fragment handler is invoked.
 */
class ClickCallbackAdapter (
    private val receiver: Any,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * Always returns Unit, so callers of the (Any?) -> Any? signature get no result. The caller
     * must pair receiver, kind and item correctly: each branch uses unchecked casts, so a mismatch
     * throws ClassCastException instead of being ignored.
     */
    override fun invoke(item: Any?): Any? {
        when (kind) {
            // The wallpaper is passed to the detail screen through its generated args bundle, and
            // the click is then logged with its numeric id as a string.
            0 -> with(receiver as CrackListFragment) {
                val wallpaper = item as CrackWallpaper
                navigateTo(
                    R.id.crackDetailFragment,
                    CrackDetailFragmentArgs(wallpaper).toBundle()
                )
                logEvent(
                    "click_detailed_one_crack",
                    mapOf("effect_id" to wallpaper.id.toString())
                )
            }
            // For kinds 1–3 the item must be the clicked View; handleClick then chooses the
            // fragment method using the same kind.
            1 -> handleClick(item as View)
            2 -> handleClick(item as View)
            3 -> handleClick(item as View)
            4 -> with(receiver as ElectricListFragment) {
                val electric = item as ElectricFire
                navigateTo(
                    R.id.electricDetailFragment,
                    ElectricDetailFragmentArgs(electric).toBundle()
                )
                // The electric fire is logged by its name under screen_id, not by a numeric id.
                logEvent(
                    "click_detailed_electric_fire",
                    mapOf("screen_id" to electric.name)
                )
            }
            // Here the click does not navigate itself. The fragment and the CallModel are wrapped
            // in a TaskRunner and handed to showFullScreenAd along with an ad key.
            5 -> with(receiver as FakeCallListFragment) {
                showFullScreenAd(
                    "full_fakecall",
                    TaskRunner(2, this, item as CallModel)
                )
            }
            6 -> handleClick(item as View)
            7 -> with(receiver as GunListFragment) {
                val gun = item as Gun
                navigateTo(
                    R.id.gunDetailFragment,
                    GunDetailFragmentArgs(gun).toBundle()
                )
                logEvent(
                    "click_detailed_gun",
                    mapOf("gun_id" to gun.name)
                )
            }
            8 -> with(receiver as HomeFragment) {
                // Unlike kind 5, the item goes before the fragment in the TaskRunner arguments.
                showFullScreenAd(
                    "full_home",
                    TaskRunner(3, item as Feature, this)
                )
            }
            9 -> with(receiver as LanguagesFragmentInApp) {
                val it = item as Language
                // The flag is set on the fragment before selectedLanguage changes, so the
                // fragment's state is already updated when the new value is set.
                pendingTarget = true
                // Reading value forces the lazy view model to be created if it does not exist yet.
                val viewModel = languagesViewModelLazy.value
                viewModel.selectedLanguage.setValue(it.id)
                // The event name depends on isSkipEnabled, so the same click is logged under one
                // of two names.
                logEvent(if (isSkipEnabled) "click_item_language_first" else "click_item_language", null)
            }
            10 -> handleClick(item as View)
            11 -> with(receiver as LightSaberListFragment) {
                val saber = item as LightSaber
                navigateTo(
                    R.id.lightSaberDetailFragment,
                    LightSaberDetailFragmentArgs(saber).toBundle()
                )
                logEvent(
                    "click_detailed_light_saber",
                    mapOf("light_saber_id" to saber.name)
                )
            }
            // All eight kinds forward the View. handleClick sends 12–17 to SettingsFragment and
            // 18–19 to TaserDetailFragment.
            12, 13, 14, 15, 16, 17, 18, 19 -> handleClick(item as View)

            20 -> with(receiver as TaserListFragment) {
                val taser = item as TaserSound
                navigateTo(
                    R.id.taserDetailFragment,
                    TaserDetailFragmentArgs(taser).toBundle()
                )
                // Unlike the other detail clicks, the taser click logs no parameters.
                logEvent("click_detailed_taser", null)
            }
            21, 22 -> handleClick(item as View)
            else -> with(receiver as TimerBombListFragment) {
                val bomb = item as TimerBomb
                // Because there is no generated args class here, the bomb is put under the key
                // "bomb" as a Parcelable if TimerBomb implements it, or else as a Serializable. If
                // TimerBomb is neither, the bundle stays empty.
                navigateTo(
                    R.id.timerBombDetailFragment,
                    Bundle().apply { if (Parcelable::class.java.isAssignableFrom(TimerBomb::class.java)) putParcelable("bomb", (bomb as Parcelable)) else if (Serializable::class.java.isAssignableFrom(TimerBomb::class.java)) putSerializable("bomb", (bomb as Serializable)) }
                )
                logEvent(
                    "click_detailed_bomb",
                    mapOf("item_id" to bomb.name)
                )
            }
        }
        // Every branch runs only for its side effects.
        return Unit
    }

    /**
     * This method is public, so a direct call with a kind other than the ones listed ends up in
     * the TimerBombExplodeFragment branch. From invoke, only kind 22 reaches that branch.
     */
    fun handleClick(view: View) {
        when (kind) {
            // Kinds 1–3 all forward the same way to the shared onButtonClick, which takes the
            // fragment explicitly.
            1 -> ElectricDetailFragment.onButtonClick(receiver as ElectricDetailFragment, view)
            2 -> ElectricDetailFragment.onButtonClick(receiver as ElectricDetailFragment, view)
            3 -> ElectricDetailFragment.onButtonClick(receiver as ElectricDetailFragment, view)
            6 -> with(receiver as GunDetailFragment) { onOptionClicked(view) }
            10 -> with(receiver as LightSaberDetailFragment) {
                // Clicks on any other view id in this fragment are ignored.
                if (view.id == R.id.btn_set_background) {
                    val params = arrayOf<Pair<String, String>>(
                        "light_saber_id" to lightSaber.name
                    )
                    // The pair array is spread into a one-entry map holding the saber's name.
                    val extras = mapOf(*params)
                    logEvent("change_background_saber", extras)
                    // The dialog is shown through the fragment's child manager with no tag.
                    SaberBackgroundDialog().show(childFragmentManager, null)
                }
            }
            12 -> (receiver as SettingsFragment).onSettingClick(view)
            13 -> (receiver as SettingsFragment).onSettingClick(view)
            14 -> (receiver as SettingsFragment).onSettingClick(view)
            15 -> (receiver as SettingsFragment).onSettingClick(view)
            16 -> (receiver as SettingsFragment).onSettingClick(view)
            17 -> (receiver as SettingsFragment).onSettingClick(view)
            18 -> (receiver as TaserDetailFragment).onButtonClick(view)
            19 -> (receiver as TaserDetailFragment).onButtonClick(view)
            21 -> with(receiver as TimerBombDetailFragment) {
                onButtonClick(view)
            }
            else -> with(receiver as TimerBombExplodeFragment) {
                // Only taps on the background view are handled.
                if (view.id == R.id.vv_background) {
                    val explodeHolder = holder
                    // This works as a boolean flag. It becomes 1 only when the holder exists, its
                    // screenView exists and is VISIBLE; a null holder or a hidden view leaves it
                    // at 0.
                    var overlayShown = 0
                    if (explodeHolder != null) {
                        val screenView = explodeHolder.screenView
                        if (screenView != null && screenView.visibility == View.VISIBLE) {
                            overlayShown = 1
                        }
                    }
                    // Only react while the broken-screen overlay is shown
                    if (overlayShown != 0) {
                        val params = arrayOf<Pair<String, String>>(
                            "bomb_state" to state.name.lowercase(Locale.ROOT)
                        )
                        logEvent("click_broken_screen_timer_bomb", mapOf(*params))
                        // Every tap on the shown overlay is logged, but the screen only navigates
                        // back once the bomb state is EXPLODED.
                        if (state == BombState.EXPLODED) navigateBack(null)
                    }
                }
            }
        }
    }
}
