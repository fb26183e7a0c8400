/*
 * Click listener that passes the clicked view to WaitingCallFragment.onButtonClick whatever its
 * index. Cases 0 to 2 and the default all make the same call, so anything that depends on which
 * button was pressed has only the view to go on.
 */
package app.callback;

import android.view.View;

import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.WaitingCallFragment;

public final class WaitingCallClickListener implements View.OnClickListener {
    /**
     * Kept for each instance but has no effect on the result.
     */
    public final int index;
    public final WaitingCallFragment fragment;

    public WaitingCallClickListener(WaitingCallFragment waitingCallFragment, int index) {
        this.index = index;
        this.fragment = waitingCallFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        WaitingCallFragment waitingCallFragment = this.fragment;
        switch (i) {
            case 0:
                WaitingCallFragment.onButtonClick(waitingCallFragment, view);
                return;
            case 1:
                WaitingCallFragment.onButtonClick(waitingCallFragment, view);
                return;
            case 2:
                WaitingCallFragment.onButtonClick(waitingCallFragment, view);
                return;
            default:
                WaitingCallFragment.onButtonClick(waitingCallFragment, view);
                return;
        }
    }
}
