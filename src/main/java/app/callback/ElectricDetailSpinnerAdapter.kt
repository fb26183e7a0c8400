/*
 * Supplies timer value strings to a spinner. It restyles the drop-down row that matches the
 * spinner's current selection.
 */
package app.callback

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Timer
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.ElectricDetailFragment

/**
 * The selected row gets a background chosen by position: position 0 takes spinner_top_selected,
 * position Timer.values.size - 1 takes spinner_bottom_selected, and any other position takes
 * spinner_selected. Its text also turns light_yellow. For example, with 5 timer values, selecting
 * position 4 uses the bottom background.
 */
class ElectricDetailSpinnerAdapter(private val fragment: ElectricDetailFragment, context: Context, list: MutableList<String>) : ArrayAdapter<String>(context, R.layout.spinner_text_item, list) {
// Highlights the currently selected item in the drop-down list
override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {  return ((super.getDropDownView(position, convertView, parent)).apply { if (position == fragment.binding.spTimerValue.selectedItemPosition) { (this as TextView).let { tv ->
tv.setBackgroundResource(when { position == 0 -> R.drawable.spinner_top_selected; position == (Timer.values.size - 1) -> R.drawable.spinner_bottom_selected; else -> R.drawable.spinner_selected }); tv.setTextColor(ResourcesCompat.getColor(fragment.resources, R.color.light_yellow, null)) } } })
}
}
