/*
 * Sends the tracker's stat URLs when the watched view becomes viewable with a positive tracked
 * ratio, then kills itself. Attach and detach events are ignored.
 */
package ads;

import android.content.Context;
import android.view.View;

import logging.DebugLogger;
import stats.AudioTrackCallback;
import util.FloatMath;

public final class ImpressionTracker extends ViewabilityTracker {
    @Override
    public final void onViewAttached(View view) {
    }

    @Override
    public final void onViewableChanged(boolean isVisible, float trackedRatio, View view) {
        // A ratio of exactly zero does nothing, so being visible with no tracked area never counts
        // as an impression.
        if (FloatMath.compare(trackedRatio, 0.0f) == 1) {
            Context context = view.getContext();
            AudioTrackCallback.dispatch(context, this.statUrls);
            DebugLogger.log("ViewabilityTracker: ShowStatTracker", "ViewIn tracked, kill self");
            killSelf();
        }
    }

    @Override
    public final void onViewDetached() {
    }

    protected ImpressionTracker() {
        super(null, null);
    }
}
