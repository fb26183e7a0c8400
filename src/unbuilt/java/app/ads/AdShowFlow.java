/*
 * Ad view callback that forwards a ready view to the listener and, when the current unit
 * completes, either schedules a retry coroutine or moves on to the next unit. The choice rests on
 * preloadCount from the app's ad config. A count above zero launches RetryBannerLoad on the host
 * activity's lifecycle scope, with the current unit still in the list. A zero or negative count,
 * or a missing config, drops the current unit and asks the loader for the next one.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwnerKt;

import java.util.List;

import adcallbacks.AdViewCallback;
import adconfig.AdConfig2;
import adconfig.AdConfig3;
import adconfig.AdUnit;
import adscreen.AdHostActivity;
import adscreen.AdScreenLoader;
import app.playback.CoroutineLauncher;

public final class AdShowFlow implements AdViewCallback {
    public final AdViewCallback listener;
    public final Activity activity;
    public final List adUnits;
    public final AdUnit adUnit;
    public final AdScreenLoader loader;
    public final String placement;
    public final String adType;
    public final ViewGroup container;

    public AdShowFlow(AdViewCallback listener, Activity activity, List adUnits, AdUnit adUnit, AdScreenLoader loader, String placement, String adType, ViewGroup container) {
        this.listener = listener;
        this.activity = activity;
        this.adUnits = adUnits;
        this.adUnit = adUnit;
        this.loader = loader;
        this.placement = placement;
        this.adType = adType;
        this.container = container;
    }

    @Override
    public void onViewReady(View adView) {
        AdViewCallback callback = this.listener;
        if (callback != null) {
            callback.onViewReady(adView);
        }

    }

    @Override
    public void onComplete() {
        // The cast requires the activity to be an AdHostActivity; any other type throws
        // ClassCastException here.
        AdHostActivity host = (AdHostActivity)this.activity;
        AdConfig3 config = AdConfigHelper.getInstance(this.activity).getConfig();
        AdConfig2 adConfig;
        // A null config or a null adConfig both count as 0, which sends control to the else
        // branch.
        int preloadCount = (config != null && (adConfig = config.adConfig) != null)
                ? adConfig.preloadCount
                : 0;

        if (preloadCount > 0) {
            // With a null host nothing is scheduled and the unit list is left unchanged.
            if (host != null) {
                CoroutineLauncher.launch$default(LifecycleOwnerKt.getLifecycleScope(host), null, 0, new RetryBannerLoad(preloadCount, this.adUnits, this.adUnit, this.loader, this.activity, this.placement, this.adType, this.container, this.listener, null), 3);
            }
        } else {
            this.adUnits.remove(this.adUnit);
            this.loader.loadNext(this.activity, this.placement, this.adType, this.adUnits, this.container, this.listener);
        }

    }
}
