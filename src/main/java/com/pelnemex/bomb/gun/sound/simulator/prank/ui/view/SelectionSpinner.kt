/*
 * Hands callers the chosen entry as text instead of a position. setSelectionChangeListener
 * replaces any existing OnItemSelectedListener with one that passes
 * getItemAtPosition(position).toString() on; when the selection is cleared, nothing is called.
 */
package com.pelnemex.bomb.gun.sound.simulator.prank.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatSpinner

/**
 * Spinner that reports each selection as the selected item's text.
 */
class SelectionSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatSpinner(context, attrs) {

    fun setSelectionChangeListener(listener: (String) -> Unit) {
        onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                listener(getItemAtPosition(position).toString())
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }
}
