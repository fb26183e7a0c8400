/*
 * Sends the inherited stat trackers and its own render trackers once the view has rendered, then
 * kills itself; stop and visibility changes are ignored.
 */
package ads;

import android.view.View;

import java.util.ArrayList;

import logging.DebugLogger;
import stats.StatTargetUtility;

public final class RenderStatTracker extends ViewabilityTracker {
    public final ArrayList renderTrackers;

    public RenderStatTracker(
            ViewabilityUtils viewabilityUtils, ArrayList statTrackers, ArrayList renderTrackers) {

        super(viewabilityUtils, statTrackers);
        this.renderTrackers = renderTrackers;
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, float visibleRatio, View view) {
    }

    @Override
    public void onRendered(View view) {
        // Both lists are sent with the rendered view's context, the inherited statTrackers first.
        StatTargetUtility.send(view.getContext(), this.statTrackers);
        StatTargetUtility.send(view.getContext(), this.renderTrackers);
        DebugLogger.log("ViewabilityTracker: RenderStatTracker", "Render tracked, kill self");
        this.kill();
    }
}
