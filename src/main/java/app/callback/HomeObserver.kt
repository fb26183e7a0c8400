/*
 * Routes HomeFragment events through one class whose kind decides what a received value does: open
 * settings, send a notification's feature id to its list screen, show an update dialog or log a
 * successful update, post the persistent notification, or ask for notification permission. The
 * same object serves as a LiveData Observer and as a plain function, with onChanged passing
 * straight to invoke, so every branch returns Unit to fit the Any result.
 */
package app.callback

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Feature
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.HomeFragment
import app.ui.AppUpdateDialog
import app.wallpaper.NotificationHelper
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.NotificationPersistent
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.NotificationPersistentConfig
import extensions.isNetworkAvailable
import extensions.logEvent
import extensions.navigateTo

class HomeObserver(
    val owner: HomeFragment,
    val kind: Int
) : (Any?) -> Any, Observer<Any?> {

    override fun onChanged(value: Any?) {
        invoke(value)
    }

    /**
     * kind selects the behaviour: 0 settings, 1 notification routing, 2 and 3 update results, 4
     * the persistent notification, anything else the notification permission.
     */
    override fun invoke(value: Any?): Any {
        return when (kind) {
            0 -> {
                // Kind 0 ignores the value it receives.
                owner.navigateTo(R.id.settingsFragment, null)
                owner.logEvent("click_setting", null)
                Unit
            }

            1 -> {
                // A null or empty id means the fragment was opened without a notification; for
                // example, a value equal to TIME_BOMB's notification id opens
                // timerBombListFragment.
                val featureId = value as String?
                if (featureId.isNullOrEmpty()) {
                    owner.onOpenedWithoutNotification()
                } else {
                    // Opens the screen of the feature the notification belongs to.
                    when (featureId) {
                        Feature.TIME_BOMB.notificationId -> {
                            owner.navigateTo(R.id.timerBombListFragment, null)
                        }

                        Feature.CRACK_WALLPAPER.notificationId -> {
                            owner.navigateTo(R.id.crackListFragment, null)
                        }

                        Feature.REAL_GUN.notificationId -> {
                            owner.navigateTo(R.id.gunListFragment, null)
                        }

                        Feature.TASER_GUN.notificationId -> {
                            owner.navigateTo(R.id.taserListFragment, null)
                        }
                    }
                    // Consumed, so that coming back to home does not open the feature again.
                    owner.mainViewModel.featureId.value = ""
                }
                Unit
            }

            2 -> {
                // value == true is false for null and for any non-Boolean, so only an explicit
                // true shows the dialog.
                if (value == true) {
                    AppUpdateDialog().show(owner.childFragmentManager, null)
                }
                Unit
            }

            3 -> {
                if (value == true) {
                    owner.logEvent("successful_update_app", null)
                }
                Unit
            }

            4 -> {
                @Suppress("UNCHECKED_CAST")
                val result = value as Pair<NotificationPersistentConfig, List<NotificationPersistent>>
                // The notification is posted only when this check passes, and only if the fragment
                // still has a context.
                if (owner.isNetworkAvailable()) {
                    // Reading the field makes sure the helper is initialised first.
                    NotificationHelper.bitmapCache
                    owner.context?.applicationContext?.let {
                        NotificationHelper.showPersistentNotification(
                            it,
                            result
                        )
                    }
                }
                Unit
            }

            else -> {
                // Nothing happens for a false or null value, or when the fragment has no context.
                if (value == true) {
                    val ctx = owner.context
                    if (ctx != null) {
                        if (ContextCompat.checkSelfPermission(
                                ctx,
                                Manifest.permission.POST_NOTIFICATIONS
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            // POST_NOTIFICATIONS is requested at runtime only from API 33; on
                            // older versions notifications are enabled without asking, as they are
                            // when the permission is already granted.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                owner.permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                            } else {
                                owner.mainViewModel.enableNotifications()
                            }
                        } else {
                            owner.mainViewModel.enableNotifications()
                        }
                    }
                }
                Unit
            }
        }
    }
}
