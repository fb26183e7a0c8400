/*
 * Wraps a reward-ad load callback to keep RewardedAdLoader's bookkeeping current. The request key
 * leaves loadingKeys on either outcome, a loaded ad is stored in adPools under that key, and the
 * optional delegate hears the outcome.
 */
package app.ads;

import app.ads.admob.LoadedRewardedAd;
import callbacks.RewardAdLoadCallback;

public final class RewardLoadListener implements RewardAdLoadCallback {
    public final RewardedAdLoader cache;
    public final String requestKey;
    public final RewardAdLoadCallback delegate;

    public RewardLoadListener(RewardedAdLoader cache, String requestKey, RewardAdLoadHandler delegate) {
        this.cache = cache;
        this.requestKey = requestKey;
        this.delegate = delegate;
    }

    @Override
    public final void onAdFailedToLoad(String message) {
        // On failure the delegate runs before the key is removed, the reverse of the order in
        // onAdLoaded.
        if (delegate != null) {
            delegate.onAdFailedToLoad(message);
        }
        this.cache.loadingKeys.remove(this.requestKey);
    }

    @Override
    public final void onAdLoaded(LoadedRewardedAd rewardedAd) {
        // The ad is cached and its key removed before the delegate runs, so the delegate already
        // finds it in adPools.
        cache.adPools.put(requestKey, rewardedAd);
        cache.loadingKeys.remove(requestKey);
        if (delegate != null) {
            delegate.onAdLoaded(rewardedAd);
        }
    }

}
