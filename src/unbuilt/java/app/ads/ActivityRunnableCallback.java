/*
 * Ad show callback that, on dismissal or on error, asks the AdManager to clear the callback it
 * keeps for this activity and then runs an optional follow-up action. A failed show does neither.
 */
package app.ads;

import android.app.Activity;

import adcallbacks.AdShowCallback;

public final class ActivityRunnableCallback implements AdShowCallback {
    public final AdManager controller;
    public final Activity activity;
    public final Runnable onDone;

    public ActivityRunnableCallback(AdManager controller, Activity activity, Runnable onDone) {
        this.controller = controller;
        this.activity = activity;
        this.onDone = onDone;
    }

    @Override
    public void onDismissed(AdError result) {
        controller.clearAdCallback(activity);
        if (onDone != null) {
            onDone.run();
        }
    }

    @Override
    public void onError(String errorMessage) {
        // This takes the same path as dismissal, and the error message itself is dropped.
        controller.clearAdCallback(activity);
        if (onDone != null) {
            onDone.run();
        }
    }

    @Override
    public void onShowFailed(AdError result) {}
}
