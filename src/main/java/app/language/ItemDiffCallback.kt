/*
 * DiffUtil callback for the list adapters. areItemsTheSame matches rows by id for kinds 7 to 11
 * and by equals for any other kind, while areContentsTheSame always uses equals.
 */
package app.language

import androidx.recyclerview.widget.DiffUtil
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Language
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.LightSaber
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.TaserBackground
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.TaserSound
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.TimerBomb

/**
 * Diff of a list's rows; [kind] selects the item type: 7 Language, 8 LightSaber, 9 TaserSound,
 * 10 TaserBackground, 11 TimerBomb, any other kind compares whole items.
 */
class ItemDiffCallback<T : Any>(val kind: Int) : DiffUtil.ItemCallback<T>() {

    /**
     * The casts follow kind, so a callback built with a kind meant for another item type throws
     * ClassCastException as soon as rows are compared.
     */
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = when (kind) {
        7 -> (oldItem as Language).id == (newItem as Language).id
        8 -> (oldItem as LightSaber).id == (newItem as LightSaber).id
        9 -> (oldItem as TaserSound).id == (newItem as TaserSound).id
        10 -> (oldItem as TaserBackground).id == (newItem as TaserBackground).id
        11 -> (oldItem as TimerBomb).id == (newItem as TimerBomb).id
        else -> oldItem == newItem
    }

    /**
     * DiffUtil asks this only for rows that already matched, so an id match whose other fields
     * changed makes the row rebind in place.
     */
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
}
