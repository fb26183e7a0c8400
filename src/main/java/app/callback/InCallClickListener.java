/*
 * Click listener that passes the clicked view to InCallFragment.handleControlClick. Cases 0 to 2
 * and the default all make the same call, so the stored index does not change the outcome.
 */
package app.callback;

import android.view.View;

import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.InCallFragment;

public final class InCallClickListener implements View.OnClickListener {
    /**
     * Set for each button at construction. Any value, negatives included, reaches the same call.
     */
    public final int index;
    public final InCallFragment fragment;

    public InCallClickListener(InCallFragment inCallFragment, int index) {
        this.index = index;
        this.fragment = inCallFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        InCallFragment inCallFragment = this.fragment;
        switch (i) {
            case 0:
                InCallFragment.handleControlClick(inCallFragment, view);
                return;
            case 1:
                InCallFragment.handleControlClick(inCallFragment, view);
                return;
            case 2:
                InCallFragment.handleControlClick(inCallFragment, view);
                return;
            default:
                InCallFragment.handleControlClick(inCallFragment, view);
                return;
        }
    }
}
