/*
 * Show callback that wraps a delegate and updates the InterstitialPreloader's shared show state.
 * Dismissal and error both clear showInProgress, but only dismissal records lastShownTime. When
 * hasBackupNativeAdLoaded is set, those two events post OnInterstitialAdDismiss on the default
 * EventBus instead of calling the delegate.
 */
package app.ads;

import android.app.Activity;

import com.veltelix.ads.ads.utility.OnInterstitialAdDismiss;

import org.greenrobot.eventbus.EventBus;

import adcallbacks.AdShowCallback;

public final class PreloaderShowCallback implements AdShowCallback {
    public final InterstitialPreloader owner;
    public final boolean hasBackupNativeAdLoaded;
    public final AdShowCallback delegate;
    public final Activity activity;

    public PreloaderShowCallback(
            InterstitialPreloader owner,
            boolean hasBackupNativeAdLoaded,
            AdShowCallback delegate,
            Activity activity
    ) {
        this.owner = owner;
        this.hasBackupNativeAdLoaded = hasBackupNativeAdLoaded;
        this.delegate = delegate;
        this.activity = activity;
    }

    @Override
    public void onDismissed(AdError result) {
        owner.showInProgress = false;
        owner.lastShownTime = System.currentTimeMillis();
        if (hasBackupNativeAdLoaded) {
            EventBus.getDefault().post(new OnInterstitialAdDismiss());
        } else {
            if (delegate != null) {
                delegate.onDismissed(result);
            }
        }
    }

    @Override
    public void onError(String errorMessage) {
        owner.showInProgress = false;
        if (hasBackupNativeAdLoaded) {
            EventBus.getDefault().post(new OnInterstitialAdDismiss());
        } else {
            if (delegate != null) {
                delegate.onError(errorMessage);
            }
        }
    }

    @Override
    public void onShowFailed(AdError result) {
        // On a failed show the delegate hears first. Then the entry under backupKey is dropped
        // from the pool and reloaded for the same activity with no listener, and showInProgress is
        // set to true here rather than cleared.
        if (delegate != null) {
            delegate.onShowFailed(result);
        }
        owner.showInProgress = true;
        owner.adPools.remove(owner.backupKey);
        owner.load(activity, owner.backupKey, null);
    }
}
