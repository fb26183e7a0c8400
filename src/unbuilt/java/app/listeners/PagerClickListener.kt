/*
 * Handles clicks on list or pager items that know their own index. Each listener stores a target,
 * the item's position and a type, and onClick uses the type to act on a track option list, a
 * bridge item list or a dots indicator. In every branch, position indexes into the target's own
 * list or pager. Two of the three branches check it against the size first.
 */
package app.listeners

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import ads.NativeBridgeCommand
import pagers.PagerBridge

class PagerClickListener(
    val target: Any,
    val position: Int,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val holder = target as TrackTypeHolder
                val currentPosition = holder.selectedIndex
                val fragment = holder.fragment

                // A tap on the row that is already selected applies nothing but still closes the
                // window. For example, tapping index 2 while selectedIndex is 2 only dismisses.
                if (position != currentPosition) {
                    val value = holder.values[position]
                    TrackSelectionFragment.applySelectedValue(fragment, value)
                }

                fragment.settingsWindow.dismiss()
            }

            1 -> {
                val adapter = target as NativeBridgeCommand
                if (position >= 0 && position < adapter.items.size) {
                    val item = adapter.items[position]
                    // The owner is read through targetRef.get(), so a null result makes the click
                    // do nothing.
                    val owner = adapter.targetRef.get()
                    owner?.onItemChosen(item)
                }
            }

            else -> {
                val dotsIndicator = target as DotsIndicator
                if (dotsIndicator.dotsClickable) {
                    // A null pager counts as size 0, so no position passes the check below.
                    val pagerSize = (dotsIndicator.pager as PagerBridge?)?.getItemCount() ?: 0

                    if (position < pagerSize) {
                        val pager = dotsIndicator.pager!! as PagerBridge
                        // pagerType 0 means pagerView is a ViewPager2. Any other value casts it to
                        // j_2 and calls setCurrentItem with smooth scrolling set to true.
                        when (pager.pagerType) {
                            0 -> (pager.pagerView as ViewPager2).b(position)

                            else -> (pager.pagerView as androidx.viewpager.widget.j_2).setCurrentItem(position, true)
                        }
                    }
                }
            }
        }
    }
}
