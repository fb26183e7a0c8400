/*
 * Chooses, when run, between the ad path and the no-ads callback for the splash screen. On the ad
 * path it builds an ad-load task, wraps it in an AdTask, and launches an SdkInitCoroutine with
 * them through CoroutineLauncher on the main dispatcher. The dismiss callback is passed into the
 * load task.
 */
package app.ui.splash

import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.ads.AdManager
import app.ads.SdkInitCoroutine
import app.ads.task.AdLoadTask
import app.callback.DismissCallback
import app.dispatch.MainDispatcher
import app.openad.DelayedRunnable
import app.playback.CoroutineLauncher
import app.scope.LazyFactory
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.SplashFragment
import tasks.AdTask

class SplashAdRunnable(
    val adsEnabled: Boolean,
    val adManager: AdManager,
    val host: FragmentActivity,
    fragment: SplashFragment,
    container: RelativeLayout,
    onAdsDismiss: DismissCallback,
    val onNoAds: DelayedRunnable,
) : Runnable {

    /**
     * Constructor arguments are kept under the broader types Fragment, ViewGroup and Runnable.
     */
    val fragment: Fragment = fragment
    val container: ViewGroup = container
    val onAdsDismiss: Runnable = onAdsDismiss

    override fun run() {
        if (adsEnabled) {
            val application = host.application
            val activity = fragment.activity
            // Nothing is shown once the fragment is detached from its activity.
            if (activity == null) return
            // Both tasks get the activity the fragment is attached to when run is called, not
            // host.
            val loadTask = AdLoadTask(adManager, fragment, container, activity, onAdsDismiss, 4)
            val task = AdTask(adManager, activity, loadTask, 24)
            CoroutineLauncher.launch(LazyFactory.create(MainDispatcher.dispatcher), null, 0, SdkInitCoroutine(application, activity, task, null), 3)
        } else onNoAds.run()
    }
}
