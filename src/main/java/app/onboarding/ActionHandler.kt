package app.onboarding

import android.view.View
import androidx.lifecycle.Observer
import ads.AdLoadUtils
import analytics.logEventFirebase
import com.veltelix.ads.ads.utility.OnOnboardingItemChange
import com.language_onboard.ui.fragment.onboarding.CommonOnBoardingModuleFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Background
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.CrackWallpaper
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Feature
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Gun
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Language
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.LightSaber
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.TaserBackground
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.TaserSound
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.TimerBomb
import common.BlockFunction
import event.MessageBus
import extensions.hide
import items.BackgroundItem
import items.FeatureItem
import items.GunItem
import items.LanguageItem
import items.LightSaberItem
import items.TaserBackgroundItem
import items.TaserSoundItem
import items.TimerBombItem
import items.WallpaperItem
import app.wallpaper.SingleLiveEvent

// kind selects which callback this instance implements; owner and data are its captured values
class ActionHandler(
    val kind: Int,
    val owner: Any?,
    val data: Any?
) : BlockFunction {
    /**
     * For kind 0, view is the selected page position and data is the layout used for the first
     * page's native ad.
     */
    override fun invoke(view: Any?): Any? {
        when (kind) {
            0 -> {
                val fragment = owner as CommonOnBoardingModuleFragment
                val layoutRes = data as Int?
                var position = view as Int
                // Items are read again on every call, so positions must match the list the pager
                // currently shows.
                val item = fragment.items()[position]

                // The page-change event is posted before any layout change, for every page type
                // including the ad page.
                MessageBus.getDefault().post(OnOnboardingItemChange(item.type))
                when {
                    item.type == "advertisement" -> {
                        // Pending ad-load callbacks for the previous page are dropped so they
                        // cannot fill the hidden ad view.
                        fragment.handler.removeCallbacksAndMessages(null)
                        fragment.binding.btnNextModule.hide()
                        fragment.binding.nativeAd.hide()
                        fragment.binding.dotIndicator.hide()

                        fragment.setControlsVisible(false)

                        val commonNext = fragment.binding.commonNextButton
                        commonNext.visibility = View.VISIBLE

                        // On the ad page the common button advances with kind 1, which never
                        // finishes onboarding.
                        commonNext.setOnClickListener(
                            NextButtonClickListener(
                                fragment,
                                1
                            )
                        )

                        fragment.appRepository.tracker.trackPage(item.type)
                        fragment.logEventFirebase("show_full_native_onboarding_md")
                    }

                    // An ad page in last position is caught by the branch above, so this branch
                    // only runs for a regular last page.
                    position == fragment.items().size - 1 -> {

                        fragment.binding.nativeAd.visibility = View.VISIBLE
                        fragment.binding.dotIndicator.visibility = View.VISIBLE
                        fragment.binding.btnNextModule.visibility = View.VISIBLE
                        fragment.binding.commonNextButton.hide()
                        fragment.setControlsVisible(true)

                        fragment.handler.removeCallbacksAndMessages(null)
                        AdLoadUtils.loadAdMediaInItem(
                            fragment.requireActivity(),
                            fragment,
                            fragment.handler,
                            fragment.binding.nativeAd,
                            "native_onboard3", item.nativeAdsLayoutRes
                        )
                        fragment.appRepository.tracker.trackPage(item.type)
                        fragment.logEventFirebase("show_onboarding_3_md")
                    }

                    else -> {
                        fragment.binding.nativeAd.visibility = View.VISIBLE

                        // Only positions 0 and 1 load a native ad here; other middle pages keep
                        // the ad view visible without a new load.
                        when (position) {
                            0 -> {
                                fragment.handler.removeCallbacksAndMessages(null)
                                // The first page uses the layout passed in data, not the item's
                                // own layout.
                                AdLoadUtils.loadAdMediaInItem(
                                    fragment.requireActivity(),
                                    fragment,
                                    fragment.handler,
                                    fragment.binding.nativeAd,
                                    "native_onboard1", layoutRes
                                )
                                fragment.logEventFirebase("show_onboarding_1_md")
                            }

                            1 -> {
                                fragment.handler.removeCallbacksAndMessages(null)
                                AdLoadUtils.loadAdMediaInItem(
                                    fragment.requireActivity(),
                                    fragment,
                                    fragment.handler,
                                    fragment.binding.nativeAd,
                                    "native_onboard2", item.nativeAdsLayoutRes
                                )
                                fragment.logEventFirebase("show_onboarding_2_md")
                            }
                        }

                        fragment.binding.dotIndicator.visibility = View.VISIBLE
                        fragment.binding.btnNextModule.visibility = View.VISIBLE
                        fragment.binding.commonNextButton.hide()
                        fragment.setControlsVisible(false)

                        fragment.appRepository.tracker.trackPage(item.type)
                    }
                }

                // Position now points at the following page, used only to decide whether the
                // animation shows.
                position += 1

                // The animation hints that the next page is the ad page
                if (position < fragment.items().size) {
                    val nextItem = fragment.items().getOrNull(position)

                    if (nextItem?.type == "advertisement") fragment.binding.lottieAnim.visibility = View.VISIBLE
                    else fragment.binding.lottieAnim.hide()
                } else fragment.binding.lottieAnim.hide()
            }

            1 -> {
                val wallpaper = data as CrackWallpaper
                (owner as WallpaperItem).onItemClick?.invoke(wallpaper)
            }

            2 -> {
                val feature = data as Feature
                (owner as FeatureItem).onItemClick?.invoke(feature)
            }

            3 -> {
                val gun = data as Gun
                (owner as GunItem).onItemClick?.invoke(gun)
            }

            4 -> {
                val background = data as Background
                (owner as BackgroundItem).onItemClick?.invoke(background)
            }

            5 -> {
                val language = data as Language
                (owner as LanguageItem).onItemClick?.invoke(language)
            }

            6 -> {
                val saber = data as LightSaber
                (owner as LightSaberItem).onItemClick?.invoke(saber)
            }

            7 -> {
                val sound = data as TaserSound
                (owner as TaserSoundItem).onItemClick?.invoke(sound)
            }

            8 -> {
                val background = data as TaserBackground
                (owner as TaserBackgroundItem).onItemClick?.invoke(background)
            }

            9 -> {
                val bomb = data as TimerBomb
                (owner as TimerBombItem).onItemClick?.invoke(bomb)
            }

            else -> {
                // Any kind above 9 is treated as a single-event observer callback: owner is the
                // event, data the observer, view the value.
                val event = owner as SingleLiveEvent<*>
                @Suppress("UNCHECKED_CAST")
                val observer = data as Observer<Any?>
                // Deliver the value only once per pending update
                if (event.pending.compareAndSet(true, false)) {
                    observer.onChanged(view)
                }
            }
        }
        // Every kind returns Unit; the result carries no data.
        return Unit
    }
}
