/*
 * Turns a click into a navigation call on the owner's listener: direction 0 sends 1, and any other
 * direction sends 2. Nothing happens while the listener is null, and a non-null listener must be
 * an AdListener or the cast fails.
 */
package ads;

import android.view.View;

public final class NavClickHandler implements View.OnClickListener {
    public final int direction;
    public final NavBannerView owner;

    public NavClickHandler(NavBannerView owner, int direction) {
        this.direction = direction;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (direction) {
            case 0: {
                AdEventListener2 listener = owner.listener;
                if (listener != null) {
                    ((AdListener) listener).onNavigate(1);
                }
                break;
            }
            default: {
                AdEventListener2 listener = owner.listener;
                if (listener != null) {
                    ((AdListener) listener).onNavigate(2);
                }
                break;
            }
        }
    }
}
