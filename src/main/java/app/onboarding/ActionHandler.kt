/*
 * Runs one click or observer callback, chosen by the integer kind. Kinds 1 to 9 cast data to a
 * model type and pass it to the matching list item's onItemClick callback, which may be null. Any
 * other kind treats owner as a SingleLiveEvent and data as an Observer, and forwards the invoke
 * argument only while a delivery is pending. Each call returns Unit once dispatch is done.
 */
package app.onboarding

import androidx.lifecycle.Observer
import app.wallpaper.SingleLiveEvent
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Background
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.CrackWallpaper
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Feature
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Gun
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Language
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.LightSaber
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.TaserBackground
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.TaserSound
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.TimerBomb
import items.BackgroundItem
import items.FeatureItem
import items.GunItem
import items.LanguageItem
import items.LightSaberItem
import items.TaserBackgroundItem
import items.TaserSoundItem
import items.TimerBombItem
import items.WallpaperItem

// kind selects which callback this instance implements; owner and data are its captured values
class ActionHandler(
    val kind: Int,
    val owner: Any?,
    val data: Any?
) : (Any?) -> Any? {
    /**
     * Passes the clicked row's item to the row's click callback.
     */
    override fun invoke(view: Any?): Any? {
        // The kind sets which types owner and data must have. A pair that does not match throws
        // ClassCastException at the cast.
        when (kind) {
            1 -> {
                // For example, kind 1 needs a CrackWallpaper in data and a WallpaperItem in owner.
                // If onItemClick is null, the click does nothing.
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
                // Kind 0, negative kinds and kinds above 9 all land here. The compareAndSet below
                // goes ahead only if valueDelivered is true, and it clears the flag atomically, so
                // later calls deliver nothing until the flag is set true again.
                val event = owner as SingleLiveEvent<*>
                @Suppress("UNCHECKED_CAST")
                val observer = data as Observer<Any?>
                // Deliver the value only once per pending update
                if (event.valueDelivered.compareAndSet(true, false)) {
                    // The observer gets the argument passed to invoke, not a value read from the
                    // event.
                    observer.onChanged(view)
                }
            }
        }
        // Unit fills the (Any?) -> Any? return type, so callers get no useful result.
        return Unit
    }
}
