/*
 * Rewarded-ad load callback that runs the same optional Runnable whether the load succeeds or
 * fails, then writes a debug log line. The loaded ad is not passed on, and the failure message
 * only reaches the log.
 */
package app.ads;

import android.util.Log;

import adcallbacks.RewardAdLoadCallback;
import app.ads.admob.LoadedRewardedAd;

public final class RewardAdCallback implements RewardAdLoadCallback {
    public final Runnable onFinished;

    public RewardAdCallback(Runnable runnable) {
        this.onFinished = runnable;
    }

    @Override
    public void onAdLoaded(LoadedRewardedAd rewardedAd) {
        Runnable callback = this.onFinished;
        if (callback != null) {
            callback.run();
        }

        Log.d("TAG::", "reward ads onAdLoaded: ");
    }

    @Override
    public void onAdFailedToLoad(String message) {

        Runnable callback = this.onFinished;
        if (callback != null) {
            callback.run();
        }

        Log.d("TAG::", "reward ads onAdFailedToLoad : " + message);
    }

}
