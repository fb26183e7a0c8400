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
        // The view is weakly held. If it has been collected, nothing is reported.
        ViewGroup viewGroup = adViewRef != null ? (ViewGroup) ((WeakReference) adViewRef.view).get() : null;
        if (viewGroup == null) {
            return;
        }
        NativeAdHolder holder = (NativeAdHolder) ((AdEventHandler) nativeAdSlot.eventHandler).payload;
        OmTracker adSession = holder.adSession;
        if (adSession != null) {
            // The OM state is updated on every show, before the shown guard.
            adSession.updateState();
        }
        if (holder.shown) {
            return;
        }
        // Set before dispatching, so card marking and onBannerShown happen once per holder.
        holder.shown = true;
        NativeAdSlot nativeAdSlot2 = holder.engine;
        AdViewRef adViewRef2 = nativeAdSlot2.viewRef;
        int[] inputArray = null;
        if (adViewRef2 != null) {
            int mode = nativeAdSlot2.mode;
            BitmapLoaderBlock holder2;
            // Mode 2 takes the cards block from a weak reference. Mode 3 searches the view tree.
            // Other modes report no card numbers.
            if (mode == 2) {
                holder2 = adViewRef2.cardsRef != null ? (BitmapLoaderBlock) ((WeakReference) adViewRef2.cardsRef).get() : null;
            } else if (mode == 3) {
                ViewTreeNode root = adViewRef2.getRoot();
                holder2 = root != null ? nativeAdSlot2.findCardLayout(root) : null;
            } else {
                holder2 = null;
            }
            inputArray = holder2 != null ? holder2.getVisibleCardNumbers() : null;
        }
        if (inputArray != null) {
            holder.markCardsVisible(inputArray, viewGroup.getContext());
        }
        BannerEventListener bannerCallback = holder.bannerCallback.listener;
        DebugLogger.log(null, "NativeAdEngine: Ad shown, banner id = " + holder.adConfig.bannerId);
        if (bannerCallback != null) {
            bannerCallback.onBannerShown();
        }
    }

    @Override
    public final void onAdVisibilityChanged(boolean visible) {
        NativeAdSlot nativeAdSlot = this.engine;
        AdViewRef adViewRef = nativeAdSlot.viewRef;
        // A missing or collected view clears the slot. Only mode 1 forwards visibility changes.
        if (adViewRef == null || ((WeakReference) adViewRef.view).get() == null) {
            nativeAdSlot.clear();
        } else if (nativeAdSlot.mode == 1) {
            nativeAdSlot.updateVisibility(visible);
        }
    }
}
