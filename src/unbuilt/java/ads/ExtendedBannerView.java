/*
 * Extends a base view that is built from a banner, a factory and an event handler; a ViewHelper is
 * attached only for a non-null banner, so otherwise viewHelper stays null.
 */
package ads;

import views.ItemComparator;

public final class ExtendedBannerView extends androidx.appcompat.widget.y_2 {
    public int pendingIndex;
    public ViewHelper viewHelper;

    public ExtendedBannerView(NativeAdData banner, ItemComparator viewFactory, AdEventHandler eventHandler) {
        super(banner, viewFactory, eventHandler);
        if (banner == null) {
            return;
        }
        viewHelper = new ViewHelper(this);
    }
}
