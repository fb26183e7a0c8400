package app.callback

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Feature
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.HomeFragment
import dialogs.UpdateDialogFragment
import helpers.WallpaperHelper

class HomeObserver(
    val owner: HomeFragment,
    val kind: Int
) : (Any?) -> Any {

    /**
     * kind selects the behaviour: 0 settings, 1 notification routing, 2 and 3 update results, 4
     * wallpaper, anything else the notification permission.
     */
    override fun invoke(value: Any?): Any {
        return when (kind) {
            0 -> {
                kotlin.jvm.internal.g0_2.J(owner, R.id.settingsFragment, null)
                kotlin.jvm.internal.g0_2.d0(owner, "click_setting", null)
                Unit
            }

            1 -> {
                val str = value as String?
                if (str.isNullOrEmpty()) {
                    // A missing or empty id is treated as a normal launch rather than a
                    // notification tap.
                    owner.onOpenedWithoutNotification()
                } else {
                    // Opens the screen of the feature the notification belongs to.
                    when (str) {
                        // An id that matches no feature falls through and causes no navigation.
                        Feature.TIME_BOMB.notificationId -> {
                            kotlin.jvm.internal.g0_2.J(owner, R.id.timerBombListFragment, null)
                        }

                        Feature.CRACK_WALLPAPER.notificationId -> {
                            kotlin.jvm.internal.g0_2.J(owner, R.id.crackListFragment, null)
                        }

                        Feature.REAL_GUN.notificationId -> {
                            kotlin.jvm.internal.g0_2.J(owner, R.id.gunListFragment, null)
                        }

                        Feature.TASER_GUN.notificationId -> {
                            kotlin.jvm.internal.g0_2.J(owner, R.id.taserListFragment, null)
                        }
                    }
                }
                Unit
            }

            2 -> {
                // Comparing with true also covers null and non-Boolean values, which do nothing.
                if (value == true) {
                    UpdateDialogFragment().show(owner.childFragmentManager, null)
                }
                Unit
            }

            3 -> {
                if (value == true) {
                    kotlin.jvm.internal.g0_2.d0(owner, "successful_update_app", null)
                }
                Unit
            }

            4 -> {
                val result = value as ok.i_2
                // The wallpaper is applied only when this check passes, and only if the fragment
                // still has a context.
                if (kotlin.jvm.internal.g0_2.F(owner)) {
                    // Reading the field makes sure the helper is initialised first.
                    WallpaperHelper.wallpapers
                    owner.context?.applicationContext?.let {
                        WallpaperHelper.apply(
                            it,
                            result
                        )
                    }
                }
                Unit
            }

            else -> {
                if (value == true) {
                    val ctx = owner.context
                    if (ctx != null) {
                        // The runtime request only happens on Android 13 and later; older versions
                        // enable notifications directly without asking.
                        if (ContextCompat.checkSelfPermission(
                                ctx,
                                Manifest.permission.POST_NOTIFICATIONS
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                owner.permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                            } else {
                                owner.featureViewModel.enableNotifications()
                            }
                        } else {
                            // Permission already granted, so notifications are enabled without
                            // prompting.
                            owner.featureViewModel.enableNotifications()
                        }
                    }
                }
                Unit
            }
        }
    }
}
