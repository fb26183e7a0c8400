/*
 * Hosts the navigation graph and forwards lifecycle events to the ad manager. attachBaseContext
 * runs before onCreate and swaps in a context set to the saved language, so resources load in that
 * language. onCreate inflates the layout, passes the notification feature id to the view model,
 * resolves navController for navigateHome, and logs signing-certificate digests. onPause, onResume
 * and onDestroy hand the activity to AdManager.
 */
package com.pelnemex.bomb.gun.sound.simulator.prank.ui.activity

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Base64
import android.util.Log
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.config.AdDisplayMode
import app.ads.AdManager
import app.base.AdHostActivity
import app.settings.SettingsStore
import app.threading.ThreadFactory
import app.wallpaper.AppContextWrapper
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Language
import com.pelnemex.bomb.gun.sound.simulator.prank.databinding.ActivityMainBinding
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import viewmodel.MainViewModel

class MainActivity : AdHostActivity(), ThreadFactory {
    private val viewModel: MainViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<MainViewModel>() }

    /**
     * Resolved from Koin on first use, which happens in attachBaseContext before onCreate runs.
     */
    private val preferences: SettingsStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<SettingsStore>()
    }

    private lateinit var navController: NavController

    override fun attachBaseContext(newBase: Context) {
        // The stored language id selects a Language, and its countryCode builds the Locale that
        // wraps the base context.
        val languageId = preferences.getInt("CURRENT_LANGUAGE")
        super.attachBaseContext(
            AppContextWrapper.wrap(
                newBase,
                Locale(
                    Language.getLanguageById(
                        languageId
                    ).countryCode
                )
            )
        )
    }

    /**
     * Requires onCreate to have set navController; if the NavHostFragment lookup failed, this
     * access throws.
     */
    fun navigateHome() {
        navController.navigate(R.id.homeFragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra becomes an empty string, so featureId is never set to null here.
        viewModel.featureId.value = intent.getStringExtra("feature_id_from_persistent_notification") ?: ""

        try {
            val navHostFragment =
                supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            navController = navHostFragment.navController
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        //get hash
        try {
            val info: PackageInfo =
                packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
            // Logs a Base64 SHA digest for each signing certificate; a failed package lookup or a
            // missing algorithm is logged and otherwise ignored.
            for (signature in info.signatures) {
                val md: MessageDigest = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT))
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.d("KeyHash:", "NameNotFoundException " + e.localizedMessage)
        } catch (e: NoSuchAlgorithmException) {
            Log.d("KeyHash:", "NoSuchAlgorithmException " + e.localizedMessage)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        AdManager.getInstance(this).apply {
            // Inside apply, this is the AdManager, so the activity is passed explicitly; the
            // observer is attached only when the splash ad type is interstitial.
            if (AdManager.getSplashAdType(this@MainActivity) == AdDisplayMode.INTERSTITIAL) {
                attachLifecycleObserver(this@MainActivity)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        AdManager.getInstance(this).onPause(this)
    }

    override fun onResume() {
        super.onResume()
        AdManager.getInstance(this).onResume(this)
    }

    companion object {
        const val defaultValue = 0
    }
}
