package ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.my.target.t0_2;

import java.util.List;

import common.AdLoader2;
import stats.StatTargetUtility;

/**
 * Horizontal banner carousel that reports each item as shown once, when it is at least half
 * visible.
 */
public final class RecyclerBannerView extends FrameLayout implements BannerView, ViewHolderListener, ScrollListener {

    public final BridgeFactory recyclerView;
    public final PagerSnap snapHelper;
    public final t0_2 layoutManager;

    public ItemVisibilityListener listener;

    public RecyclerBannerView(Context context) {
        super(context);
        this.recyclerView = new BridgeFactory(context);

        t0_2 linearLayoutManager =
                new t0_2();
        // The layout manager gets this view as E before it is attached to the list.
        linearLayoutManager.E = this;
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.layoutManager = linearLayoutManager;

        this.snapHelper = new PagerSnap();
        this.snapHelper.attachToRecyclerView(this.recyclerView);

        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setMoveStopListener(this);
        this.addView(this.recyclerView, new FrameLayout.LayoutParams(-1, -1));
    }

    public void setAdapter(@NonNull BannerAdapter adapter) {
        this.recyclerView.setAdapter(adapter);
    }

    public void setListener(@NonNull ItemVisibilityListener listener) {
        this.listener = listener;
    }

    @Override
    public void checkVisibleItems() {
        // Does nothing without a listener, and the listener must be an AdLoader2 because it is
        // cast below.
        if (this.listener != null) {
            LinearLayoutManager layoutManager = this.layoutManager;
            int i = layoutManager.U0();
            int i2 = layoutManager.W0();
            // Both edge indices must be non-negative before any item is checked.
            if (i >= 0 && i2 >= 0) {
                // Edge items less than half visible are not counted as shown
                View viewR = layoutManager.r(i);
                float fVisibleFraction = ViewabilityUtils.visibleFraction(viewR);
                // A visible fraction below 50 drops the edge item. For example, first 2 at 30 and
                // last 5 at 80 reports 3, 4 and 5.
                if (fVisibleFraction < 50.0f) {
                    i++;
                }
                View viewR2 = layoutManager.r(i2);
                float fVisibleFraction2 = ViewabilityUtils.visibleFraction(viewR2);
                if (fVisibleFraction2 < 50.0f) {
                    i2--;
                }
                // If trimming crosses the indices, as with one item shown at under half, nothing
                // is reported.
                if (i <= i2) {
                    int[] iArr;
                    if (i == i2) {
                        iArr = new int[1];
                        iArr[0] = i;
                    } else {
                        int i3 = (i2 - i) + 1;
                        iArr = new int[i3];
                        for (int i4 = 0; i4 < i3; i4++) {
                            iArr[i4] = i;
                            i++;
                        }
                    }
                    AdLoader2 visibilityHandler = (AdLoader2) this.listener;
                    visibilityHandler.getClass();
                    for (int i5 : iArr) {
                        if (i5 >= 0) {
                            boolean[] bool = (boolean[]) visibilityHandler.shown;
                            // Each index fires at most once through the shown flags. Indices past
                            // the flags array are skipped.
                            if (i5 < bool.length && !bool[i5]) {
                                bool[i5] = true;
                                AdSlotHolder controller = (AdSlotHolder) visibilityHandler.holder;
                                Ad bannerAd = ((List<Ad>) visibilityHandler.ads).get(i5);
                                BannerViewHolder bannerViewHolder = (BannerViewHolder) controller;
                                View itemView = bannerViewHolder.view;
                                itemView.getClass();
                                Context context = itemView.getContext();

                                String str = LayoutHelper.getDeviceId(context);
                                // The device-id stat is sent only when an id exists. The "show"
                                // stat is always sent.
                                if (str != null) {
                                    StatTargetUtility.send(context, bannerAd.statHolder.withDeviceId(str));
                                }
                                StatTargetUtility.send(context, bannerAd.statHolder.getStatUrl("show"));
                            }
                        }
                    }
                }
            }
        }
    }
}
