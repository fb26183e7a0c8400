/*
 * Rewarded-ad load callback that walks a list of ad units. Success goes straight to the delegate.
 * A failure removes the unit that just failed from the shared list and asks the preloader to load
 * again with the units that remain, passing the same delegate along.
 */
package app.ads;

import android.app.Activity;

import java.util.List;

import adcallbacks.AdLoadCallback;
import adconfig.AdUnit;
import app.ads.admob.AdmobRewardedUnit;

public final class AdLoadFallback implements AdLoadCallback {
    public final AdLoadCallback delegate;
    public final List adUnits;
    public final AdUnit adUnit;
    public final RewardedInterstitialPreloader cache;
    public final Activity activity;
    public final String placement;

    public AdLoadFallback(AdLoadCallback delegate, List adUnits, AdUnit adUnit, RewardedInterstitialPreloader cache, Activity activity, String placement) {
        this.delegate = delegate;
        this.adUnits = adUnits;
        this.adUnit = adUnit;
        this.cache = cache;
        this.activity = activity;
        this.placement = placement;
    }

    @Override
    public void onAdLoaded(AdmobRewardedUnit ad) {
        AdLoadCallback callback = this.delegate;
        if (callback != null) {
            callback.onAdLoaded(ad);
        }

    }

    @Override
    public void onAdFailedToLoad(String errorMessage) {
        // The list is changed in place, so each retry in the chain sees it shrink; with units A, B
        // and C, a failure on A retries with B and C.
        this.adUnits.remove(this.adUnit);
        this.cache.loadRewarded(this.activity, this.placement, this.adUnits, this.delegate);
    }
}
