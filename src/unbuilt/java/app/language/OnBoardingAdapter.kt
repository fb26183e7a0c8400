/*
 * Reports as many pager pages as there are items in the list given at construction.
 */
package app.language

import androidx.fragment.app.Fragment
import app.pager.PagerFragmentAdapter

class OnBoardingAdapter(
    fragment: Fragment,
    val onBoardingItems: List<*>
) : PagerFragmentAdapter(fragment) {
    override fun getItemCount(): Int = onBoardingItems.size
}
