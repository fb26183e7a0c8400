/*
 * Runs one of two delayed jobs, chosen by which constructor built it. For a mediation engine it
 * logs the network timeout, dispatches the config's "networkTimeout" messages when the engine
 * still has a context, and then hands the config back to the engine as a failed result. For an OM
 * tracker it re-posts itself every 7000 ms on the tracker's handler until the tracker has been
 * garbage collected, then finishes the ad session.
 */
package ads;

import android.content.Context;

import com.iab.omid.library.corpmailru.adsession.AdSession;

import java.lang.ref.WeakReference;

import logging.DebugLogger;
import stats.AudioTrackCallback;

public final class EngineTimeoutTask implements Runnable {
    /**
     * What owner and target hold depends on kind: the engine and network config for 0, the ad
     * session and a weak tracker reference for 1.
     */
    public final Object owner;
    public final Object target;
    // 0: mediation network timeout, 1: check whether the OM session can be finished
    public final int kind;

    public EngineTimeoutTask(MediationEngine engine, AdNetworkConfig config) {
        this.kind = 0;
        this.owner = engine;
        this.target = config;
    }

    public EngineTimeoutTask(OmTracker tracker, AdSession omSession) {
        this.kind = 1;
        // The tracker is held weakly so this posted task does not itself keep it reachable;
        // otherwise the poll could not see it cleared.
        this.target = new WeakReference<>(tracker);
        this.owner = omSession;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                AdNetworkConfig config = (AdNetworkConfig) target;
                DebugLogger.log(null, "MediationEngine: Timeout for " + config.networkName + " ad network");
                MediationEngine mediationEngine = (MediationEngine) owner;
                Context context = mediationEngine.getContext();
                if (context != null) {
                    AudioTrackCallback.dispatch(context, config.messages.get("networkTimeout"));
                }
                mediationEngine.handleResult(config, false);
                break;
            default:
                // Any kind other than 0 takes this branch, and the casts assume the second
                // constructor built the task.
                if (((OmTracker) ((WeakReference) target).get()) == null) {
                    DebugLogger.log(null, "OmTracker: AdSession finished by cleaning references");
                    ((AdSession) owner).finish();
                    return;
                }
                // Tracker still alive, check again later
                OmTracker.handler.postDelayed(this, 7000L);
                break;
        }
    }
}
