/*
 * Routes clicks on a banner view to the presenter's listener. Mode 0 sends a banner click with the
 * value 1 and no extra argument, and any other mode sends an image click.
 */
package ads;

import android.content.Context;
import android.view.View;

public final class ClickHandler implements View.OnClickListener {
    public final int mode;
    public final BannerPresenter owner;
    public final AdResponse banner;

    public ClickHandler(BannerPresenter owner, AdResponse banner, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.banner = banner;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                // getClass() only has an effect when owner is null, throwing before the listener
                // is read.
                owner.getClass();
                Context context = view.getContext();
                owner.listener.onBannerClick(banner, null, 1, context);
                break;
            }
            default: {
                owner.listener.onImageClick(banner, view.getContext());
                break;
            }
        }
    }
}
