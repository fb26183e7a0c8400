/*
 * Covers the language screens and the settings screen. LanguagesTest picks a language from the
 * first-run or in-app list, then relaunch checks the restart intent the app started and launches
 * it, so the new activity's locale and screen can be checked; the choice is read back from
 * CURRENT_LANGUAGE. SettingsTest opens destinations through open and checks the switches, the
 * share and policy rows, the rate, feedback and update dialogs, sometimes with remote config and a
 * local Slack API server. tearDown clears the remote config property, the RxJava plugins and that
 * server.
 */
package com.pelnemex.bomb.gun.sound.simulator.prank

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.RateAppDialog
import app.ui.AppUpdateDialog
import com.slack.api.SlackApiServer
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.activity.MainActivity
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.FeedbackFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.HomeFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.LanguagesFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.LanguagesFragmentInApp
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.SettingsFragment
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Works only for bound rows; otherwise the !! throws.
 */
private fun Activity.row(list: Int, position: Int): View =
    findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(position)!!.itemView

/**
 * -1 means no language has been saved.
 */
private fun savedLanguage(): Int = prefs().getInt("CURRENT_LANGUAGE", -1)

@RunWith(RobolectricTestRunner::class)
class LanguagesTest {
    @get:Rule
    val activities = Activities()

    @After
    fun clearRemoteConfig() {
        System.clearProperty("remote.config.file")
    }

    /** The restart the language screens asked for: a fresh task without the full splash. */
    private fun relaunch(from: Activity): MainActivity {
        val intent = shadowOf(from).nextStartedActivity
        // The flags must equal exactly NEW_TASK or CLEAR_TASK, so any extra flag fails.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.flags)
        // The default of true makes a missing extra fail as well as a true one.
        assertFalse(intent.getBooleanExtra("PREF_SHOULD_SHOW_FULL_SPLASH", true))
        return activities.launch(MainActivity::class.java, intent)
    }

    @Test
    fun firstRunPickRestartsInThatLanguageThenSkipGoesHome() {
        val activity = activities.launch(MainActivity::class.java)
        assertTrue(activity.currentScreen() is LanguagesFragment)
        // Row 1 is saved as index 1 and restarts the app in Spanish.
        activity.row(R.id.rv_languages, 1).tap()
        assertEquals(1, savedLanguage())

        val again = relaunch(activity)
        assertEquals("es", again.resources.configuration.locales[0].language)
        assertTrue(again.currentScreen() is LanguagesFragment)
        // The skip button's text is read in the new locale, which shows that the restart applied
        // it.
        assertEquals("Omitir", again.findViewById<TextView>(R.id.btn_skip).text.toString())
        again.findViewById<View>(R.id.btn_skip).tap()
        assertTrue(again.currentScreen() is HomeFragment)
        // Once Home has been shown, a start skips the first-run list.
        assertTrue(activities.launch(MainActivity::class.java).currentScreen() is HomeFragment)
    }

    @Test
    fun settingsLanguageRowChangesTheLanguage() {
        remoteConfig("""{"tg_enable_language_v2":"enabled"}""")
        // Index 3 is saved before launch, so the in-app list must mark that row.
        prefs().edit().putInt("CURRENT_LANGUAGE", 3).commit()
        val activity = activities.launch(MainActivity::class.java)
        // The first-run list still shows at this launch, so skip leads to Home, from which
        // settings is opened.
        activity.findViewById<View>(R.id.btn_skip).tap()
        activity.findViewById<View>(R.id.btn_setting).tap()
        activity.findViewById<View>(R.id.setting_language_container).tap()
        assertTrue(activity.currentScreen() is LanguagesFragmentInApp)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btn_skip).visibility)
        // The saved language's row is the one shown as chosen (black text on white).
        val textColors = (0..5).map {
            // Rows 0 to 5 are read, and only row 3 may have black text.
            activity.row(R.id.rv_languages, it).findViewById<TextView>(R.id.tv_region).currentTextColor
        }
        assertEquals(listOf(3), textColors.indices.filter { textColors[it] == Color.BLACK })

        shadowOf(activity).clearNextStartedActivities() // Home's notification permission request
        activity.row(R.id.rv_languages, 5).tap()
        // The restart intent is started after the tap returns, so the test waits for it before
        // reading it.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(5, savedLanguage())
        val again = relaunch(activity)
        // Row 5 restarts the app in German, and Home's first feature title is read in that
        // language.
        assertEquals("de", again.resources.configuration.locales[0].language)
        assertTrue(again.currentScreen() is HomeFragment)
        assertEquals("Zeitbombe", again.row(R.id.rv_features, 0).findViewById<TextView>(R.id.tv_title).text.toString())
    }

    @Test
    @Config(qualifiers = "fr")
    fun unknownSavedLanguageFallsBackToEnglish() {
        // 42 matches no known language; with the device in French, the app still falls back to
        // English.
        prefs().edit().putInt("CURRENT_LANGUAGE", 42).commit()
        val activity = activities.launch(MainActivity::class.java)
        assertEquals("en", activity.resources.configuration.locales[0].language)
    }
}

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule
    val activities = Activities()

    /**
     * Set only by the feedback test and closed in tearDown if it was started.
     */
    private var slack: SlackApiServer? = null

    @After
    fun tearDown() {
        System.clearProperty("remote.config.file")
        RxJavaPlugins.reset()
        slack?.close()
    }

    private fun open(destination: Int): MainActivity {
        val activity = activities.launch(MainActivity::class.java)
        activity.navHost().navController.navigate(destination)
        idle()
        return activity
    }

    @Test
    fun switchesShowAndSaveTheirSetting() {
        val activity = open(R.id.settingsFragment)
        // Vibration is on when nothing is saved.
        assertTrue(activity.findViewById<CompoundButton>(R.id.switch_vibrate).isChecked)
        activity.findViewById<View>(R.id.switch_vibrate).tap()
        activity.findViewById<View>(R.id.switch_flash).tap()
        assertFalse(prefs().getBoolean("enable_vibrate", true))
        assertFalse(prefs().getBoolean("enable_flash", true))

        // Navigating to settings again rebuilds the switches from the saved values.
        activity.navHost().navController.navigate(R.id.settingsFragment)
        idle()
        assertFalse(activity.findViewById<CompoundButton>(R.id.switch_vibrate).isChecked)
        assertFalse(activity.findViewById<CompoundButton>(R.id.switch_flash).isChecked)
    }

    @Test
    fun rowsOpenTheirScreensAndLinks() {
        remoteConfig("""{"tg_enable_language_v2":"enabled"}""")
        val activity = open(R.id.settingsFragment)
        // The GDPR row stays hidden here.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.setting_gdpr_container).visibility)

        activity.findViewById<View>(R.id.setting_share_container).tap()
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The share chooser wraps a text intent whose text holds the store page for this package.
        assertTrue(share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
            .contains("https://play.google.com/store/apps/details?id=" + activity.packageName))
        activity.findViewById<View>(R.id.setting_policy_container).tap()
        assertEquals("https://studio.example/privacy-policy.php", shadowOf(activity).nextStartedActivity.dataString)

        // The feedback and language rows navigate inside the app; back returns to settings between
        // them.
        activity.findViewById<View>(R.id.setting_feedback_container).tap()
        assertTrue(activity.currentScreen() is FeedbackFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        activity.findViewById<View>(R.id.setting_language_container).tap()
        assertTrue(activity.currentScreen() is LanguagesFragmentInApp)
    }

    @Test
    fun rateDialogOpensTheStoreAtFiveAndMailBelow() {
        val activity = open(R.id.settingsFragment)
        val settings = activity.currentScreen() as SettingsFragment
        // The dialog is looked up by tag on each call, so null means it was dismissed.
        fun rateDialog(): View? =
            (settings.childFragmentManager.findFragmentByTag("RateAppBottomSheetFragment") as RateAppDialog?)?.view

        activity.findViewById<View>(R.id.setting_rate_container).tap()
        val rate = rateDialog()!!.findViewById<TextView>(R.id.buttonRateApp)
        val emoji = rateDialog()!!.findViewById<ViewGroup>(R.id.ratingBar)
        // Rate stays disabled until a rating is picked.
        assertFalse(rate.isEnabled)
        // Child 4 is the fifth emoji; it turns the button into the short rate action, which opens
        // the store, records PREF_HAS_RATE_APP and closes the dialog.
        emoji.getChildAt(4).performClick()
        assertEquals(activity.getString(R.string.common_action_rate_app_short), rate.text)
        rate.tap()
        assertEquals("market://details?id=" + activity.packageName, shadowOf(activity).nextStartedActivity.dataString)
        assertTrue(activity.getSharedPreferences("RateAppSettingPref", 0).getBoolean("PREF_HAS_RATE_APP", false))
        assertNull(rateDialog())

        activity.findViewById<View>(R.id.setting_rate_container).tap()
        // Child 1, a low rating, makes the same button start a mail intent with a single recipient
        // instead.
        rateDialog()!!.findViewById<ViewGroup>(R.id.ratingBar).getChildAt(1).performClick()
        rateDialog()!!.findViewById<View>(R.id.buttonRateApp).tap()
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals("mailto:", mail.dataString)
        assertEquals("feedback@studio.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())

        activity.findViewById<View>(R.id.setting_rate_container).tap()
        // No thanks closes the dialog.
        rateDialog()!!.findViewById<View>(R.id.buttonNoThanks).tap()
        assertNull(rateDialog())
    }

    @Test
    fun feedbackIsSentToSlackAndBlankTextIsRefused() {
        val server = SlackApiServer("xoxb-test").start().also { slack = it }
        // Remote config points the app at the local server, with its channel and token.
        remoteConfig("""{"slack_api_url":"${server.url}","slack_channel":"feedback","slack_token":"xoxb-test"}""")
        val activity = open(R.id.settingsFragment)
        activity.findViewById<View>(R.id.setting_feedback_container).tap()
        val text = activity.findViewById<EditText>(R.id.edt_feed_back)

        // Text made only of spaces counts as blank: it is refused with a toast and the screen
        // stays.
        text.setText("   ")
        activity.findViewById<View>(R.id.btn_send).tap()
        assertEquals(activity.getString(R.string.content_fill_feedback), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.currentScreen() is FeedbackFragment)

        // Surrounding spaces are trimmed before sending, so the server records the channel and the
        // trimmed text.
        text.setText("  Loved the taser  ")
        activity.findViewById<View>(R.id.btn_send).tap()
        assertEquals(activity.getString(R.string.feedback_success_msg), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.currentScreen() is SettingsFragment)
        // The screen returns to settings before the server has the message, so the test waits for
        // it.
        waitFor { server.messages.isNotEmpty() }
        assertEquals(listOf("feedback" to "Loved the taser"), server.messages)
    }

    private fun homeWithUpdateInfo(info: String): Pair<MainActivity, () -> AppUpdateDialog?> {
        // The trampoline is set before Home opens, so io work started there runs at once.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        remoteConfig("""{"update_app_info":$info}""")
        val activity = open(R.id.homeFragment)
        val home = activity.currentScreen()
        // The lambda looks the dialog up on each call, so a later call sees it gone after
        // dismissal.
        return activity to { home.childFragmentManager.fragments.filterIsInstance<AppUpdateDialog>().firstOrNull() }
    }

    @Test
    fun updateDialogOffersANewerVersion() {
        // versionCode 46 is offered: the title names 1.5.0, and update opens the store and
        // dismisses the dialog.
        val (activity, dialog) = homeWithUpdateInfo("""{"versionName":"1.5.0","versionCode":46,"enabled":true}""")
        val view = dialog()!!.requireView()
        assertEquals("Upgrade to version 1.5.0", view.findViewById<TextView>(R.id.tv_title).text)
        view.findViewById<View>(R.id.btn_update).tap()
        assertEquals("market://details?id=" + activity.packageName, shadowOf(activity).nextStartedActivity.dataString)
        assertNull(dialog())
    }

    @Test
    fun noUpdateDialogForTheRunningVersion() {
        // versionCode 45 with name 1.4.6 shows no dialog.
        val (_, dialog) = homeWithUpdateInfo("""{"versionName":"1.4.6","versionCode":45,"enabled":true}""")
        assertNull(dialog())
    }
}
