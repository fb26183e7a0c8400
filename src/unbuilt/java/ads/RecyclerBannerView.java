/*
 * Shows banners in a BridgeFactory list inside a frame, laid out by a t0_2 manager and snapped by
 * a PagerSnap helper. The view registers itself as the list's move-stop listener and as field E of
 * the layout manager. checkVisibleItems takes the items at least half visible, and for each one
 * not yet flagged in the handler's shown array it sets the flag and sends the item's show stat,
 * plus a device-id stat when an id exists. As a result, each position is reported at most once per
 * shown array.
 */
package ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.my.target.t0_2;

import java.util.List;

import common.AdLoader2;
import stats.StatTargetUtility;

public final class RecyclerBannerView extends FrameLayout implements BannerView, ViewHolderListener, ScrollListener {

    public final BridgeFactory recyclerView;
    public final PagerSnap snapHelper;
    public final t0_2 layoutManager;

    /**
     * Must be an AdLoader2 once checkVisibleItems finds visible items, because it is cast there.
     */
    public ItemVisibilityListener listener;

    public RecyclerBannerView(Context context) {
        super(context);
        this.recyclerView = new BridgeFactory(context);

        t0_2 linearLayoutManager =
                new t0_2();
        linearLayoutManager.E = this;
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.layoutManager = linearLayoutManager;

        this.snapHelper = new PagerSnap();
        this.snapHelper.attachToRecyclerView(this.recyclerView);

        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setMoveStopListener(this);
        this.addView(this.recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(@NonNull BannerAdapter adapter) {
        this.recyclerView.setAdapter(adapter);
    }

    public void setListener(@NonNull ItemVisibilityListener listener) {
        this.listener = listener;
    }

    @Override
    public void checkVisibleItems() {
        if (this.listener != null) {
            LinearLayoutManager layoutManager = this.layoutManager;
            int first = layoutManager.U0();
            int last = layoutManager.W0();
            // A negative value from either call ends the check before any view is looked up.
            if (first >= 0 && last >= 0) {
                // Edge items less than half visible are not counted as shown
                View firstView = layoutManager.r(first);
                float firstVisible = ViewabilityUtils.visibleFraction(firstView);
                if (firstVisible < 50.0f) {
                    first++;
                }
                View lastView = layoutManager.r(last);
                float lastVisible = ViewabilityUtils.visibleFraction(lastView);
                if (lastVisible < 50.0f) {
                    last--;
                }
                // Trimming can make first pass last. For example, first 3 and last 3 with that
                // single item under half visible become 4 and 2, so nothing is reported.
                if (first <= last) {
                    int[] positions;
                    if (first == last) {
                        positions = new int[1];
                        positions[0] = first;
                    } else {
                        // For example, first 2 and last 5 give a count of 4 and positions 2, 3, 4,
                        // 5.
                        int count = (last - first) + 1;
                        positions = new int[count];
                        for (int k = 0; k < count; k++) {
                            positions[k] = first;
                            first++;
                        }
                    }
                    AdLoader2 visibilityHandler = (AdLoader2) this.listener;
                    visibilityHandler.getClass();
                    for (int position : positions) {
                        if (position >= 0) {
                            boolean[] shown = (boolean[]) visibilityHandler.shown;
                            // Positions at or past the end of shown are skipped, and a flag that
                            // is already true blocks a second report for the same item.
                            if (position < shown.length && !shown[position]) {
                                shown[position] = true;
                                AdSlotHolder controller = (AdSlotHolder) visibilityHandler.holder;
                                Ad bannerAd = ((List<Ad>) visibilityHandler.ads).get(position);
                                // The send context comes from the holder's view, not from the
                                // visible item's view; getClass() throws if that view is null.
                                BannerViewHolder bannerViewHolder = (BannerViewHolder) controller;
                                View itemView = bannerViewHolder.view;
                                itemView.getClass();
                                Context context = itemView.getContext();

                                // The device-id stat is sent only when LayoutHelper returns an id,
                                // while the show stat is sent either way.
                                String deviceId = LayoutHelper.getDeviceId(context);
                                if (deviceId != null) {
                                    StatTargetUtility.send(context, bannerAd.statHolder.withDeviceId(deviceId));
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
