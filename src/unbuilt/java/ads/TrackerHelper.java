/*
 * Reads the tracker id once, at class load; trackerId holds the configured id, or null when the id
 * is empty or reading it throws.
 */
package ads;

import android.text.TextUtils;

import com.my.tracker.MyTracker;

import logging.DebugLogger;

public abstract class TrackerHelper {

    public static final String trackerId;

    static {
        String id = null;
        try {
            String trackerID = MyTracker.getTrackerConfig().getId();
            if (TextUtils.isEmpty(trackerID)) {
                DebugLogger.log(null, "MyTrackerHelper: myTracker id is empty");
            } else {
                id = trackerID;
            }
        } catch (Throwable exception) {
            com.ironsource.adapters.ironsource.a_2.C(exception,
                    new StringBuilder("MyTrackerHelper: Error occurred while working with myTracker, "), null);
        }

        trackerId = id;
    }
}
