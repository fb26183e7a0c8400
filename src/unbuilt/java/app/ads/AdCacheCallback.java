/*
 * Load callback that stores a freshly loaded rewarded ad in the preloader's pool under its key,
 * removes the key from the set of loads in flight, and forwards the outcome to an optional
 * delegate.
 */
package app.ads;

import adcallbacks.AdLoadCallback;
import app.ads.admob.AdmobRewardedUnit;

public final class AdCacheCallback implements AdLoadCallback {

    public final RewardedInterstitialPreloader cache;
    public final String key;
    public final AdLoadCallback delegate;

    public AdCacheCallback(
            RewardedInterstitialPreloader cache,
            String key,
            RewardedAdLoadListener delegate
    ) {
        this.cache = cache;
        this.key = key;
        this.delegate = delegate;
    }

    @Override
    public void onAdLoaded(AdmobRewardedUnit ad) {
        cache.adPools.put(key, ad);
        cache.loadingKeys.remove(key);

        if (delegate != null) {
            delegate.onAdLoaded(ad);
        }
    }

    @Override
    public void onAdFailedToLoad(String reason) {
        if (delegate != null) {
            delegate.onAdFailedToLoad(reason);
        }

        // The key is removed on failure as well, so loadingKeys keeps no key whose load has ended,
        // whichever way it ended.
        cache.loadingKeys.remove(key);
    }
}
