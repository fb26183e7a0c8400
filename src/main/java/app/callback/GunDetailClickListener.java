/*
 * Click listener for GunDetailFragment whose index picks the action. Index 0 sends the back
 * analytics event. Every other index, including values past 3, forwards the clicked view to
 * onOptionClicked.
 */
package app.callback;

import android.view.View;

import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.GunDetailFragment;

public final class GunDetailClickListener implements View.OnClickListener {
    public final int index;
    public final GunDetailFragment fragment;

    public GunDetailClickListener(GunDetailFragment gunDetailFragment, int index) {
        this.index = index;
        this.fragment = gunDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        GunDetailFragment gunDetailFragment = this.fragment;
        switch (i) {
            case 0:
                gunDetailFragment.sendBackAnalytics();
                return;
            case 1:
                // Cases 1 through 3 and the default all make this same call, so a new button with
                // any index above 0 needs no new case.
                gunDetailFragment.onOptionClicked(view);
                return;
            case 2:
                gunDetailFragment.onOptionClicked(view);
                return;
            case 3:
                gunDetailFragment.onOptionClicked(view);
                return;
            default:
                gunDetailFragment.onOptionClicked(view);
                return;
        }
    }
}
