/*
 * Reacts to show and visibility events for a native ad slot. On show, it refreshes the OM tracker
 * each time. The first time only, it marks the visible cards and notifies the banner listener. A
 * visibility change clears the slot once its view is gone.
 */
package ads;

import android.view.ViewGroup;

import java.lang.ref.WeakReference;

import task.dispatch.ListFactory;
import listeners.BannerEventListener;
import logging.DebugLogger;
import tasks.AdViewRef;
import views.ViewTreeNode;

public final class NativeAdViewListener extends ListFactory {
    public final NativeAdSlot engine;

    public NativeAdViewListener(NativeAdSlot engine) {
        super(null);
        this.engine = engine;
    }

    @Override
    public final void onAdShown() {
        NativeAdSlot nativeAdSlot = this.engine;
        AdViewRef adViewRef = nativeAdSlot.viewRef;
        // The slot's view is held weakly, so it is null either when there is no view ref or when
        // the view has been collected; in both cases nothing is tracked.
        ViewGroup viewGroup = adViewRef != null ? (ViewGroup) ((WeakReference) adViewRef.view).get() : null;
        if (viewGroup == null) {
            return;
        }
        // The casts assume the slot's event handler is an AdEventHandler carrying a
        // NativeAdHolder.
        NativeAdHolder holder = (NativeAdHolder) ((AdEventHandler) nativeAdSlot.eventHandler).payload;
        OmTracker omTracker = holder.adSession;
        // The tracker update runs before the shown check, so it happens on every show event, not
        // only the first.
        if (omTracker != null) {
            omTracker.updateState();
        }
        if (holder.shown) {
            return;
        }
        // The flag is set before any notification, so card marking and onBannerShown run once per
        // holder even if shown events repeat.
        holder.shown = true;
        NativeAdSlot holderSlot = holder.engine;
        AdViewRef holderViewRef = holderSlot.viewRef;
        int[] visibleCards = null;
        if (holderViewRef != null) {
            int mode = holderSlot.mode;
            BitmapLoaderBlock cardsBlock;
            // The mode chooses where the cards are found: 2 reads the weakly held cards block, 3
            // searches the view tree from its root, and any other mode has no cards.
            if (mode == 2) {
                cardsBlock = holderViewRef.cardsRef != null ? (BitmapLoaderBlock) ((WeakReference) holderViewRef.cardsRef).get() : null;
            } else if (mode == 3) {
                ViewTreeNode root = holderViewRef.getRoot();
                cardsBlock = root != null ? holderSlot.findCardLayout(root) : null;
            } else {
                cardsBlock = null;
            }
            visibleCards = cardsBlock != null ? cardsBlock.getVisibleCardNumbers() : null;
        }
        if (visibleCards != null) {
            holder.markCardsVisible(visibleCards, viewGroup.getContext());
        }
        BannerEventListener bannerListener = holder.bannerCallback.listener;
        DebugLogger.log(null, "NativeAdEngine: Ad shown, banner id = " + holder.adConfig.bannerId);
        if (bannerListener != null) {
            bannerListener.onBannerShown();
        }
    }

    @Override
    public final void onAdVisibilityChanged(boolean visible) {
        NativeAdSlot nativeAdSlot = this.engine;
        AdViewRef adViewRef = nativeAdSlot.viewRef;
        if (adViewRef == null || ((WeakReference) adViewRef.view).get() == null) {
            nativeAdSlot.clear();
        } else if (nativeAdSlot.mode == 1) {
            nativeAdSlot.updateVisibility(visible);
        }
    }
}
