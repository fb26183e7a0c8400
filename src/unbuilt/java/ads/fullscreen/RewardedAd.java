/*
 * Turns the outcome of a rewarded ad request into a listener call or a further load step.
 * onAdResult reports a failure through onNoAd, starts a NativeAdLoader from the response, or wraps
 * a ready ad as a DirectAd and reports onLoad. The active ad is kept in currentAd so destroy can
 * tear it down.
 */
package ads.fullscreen;

import android.content.Context;

import ads.AdInstance;
import ads.AdPlacement;
import ads.AdResult;
import ads.AdStatus;
import ads.DirectAd;
import ads.ExtendedAd;
import ads.NativeAdLoader;
import config.AdConfig;
import failures.AdFailure;
import holders.DatabaseRefHolder;
import logging.DebugLogger;
import response.AdResponse;

public final class RewardedAd extends AdLoader {
    public AdListener listener;

    public RewardedAd(int adUnitId, Context context) {
        super(context, adUnitId, "rewarded");
        DebugLogger.info("Rewarded ad created. Version - 5.22.1");
    }

    @Override
    public final void onAdResult(AdResult adResult, AdFailure failure) {
        // Once destroy has cleared the listener, late results are dropped here.
        if (listener == null) {
            return;
        }

        if (adResult == null) {
            if (failure == null) {
                // A missing result with no reason given is reported as NO_FILL.
                failure = AdStatus.NO_FILL;
            }

            listener.onNoAd(failure, this);
        } else {
            ExtendedAd ad = adResult.extendedAd;
            AdResponse response = adResult.response;

            if (ad == null) {
                if (response != null) {
                    // There is no ready ad but there is a response, so loading continues in a
                    // NativeAdLoader that becomes currentAd. The listener is not called on this
                    // path.
                    NativeAdLoader loader = new NativeAdLoader(response, (AdPlacement) placement, (AdConfig) config, new DatabaseRefHolder(this), 1);
                    loader.eventHandler = new com.bumptech.glide.h_2(this);
                    currentAd = loader;
                    loader.load(requestParams);
                } else {
                    if (failure == null) {
                        failure = AdStatus.NO_RESPONSE;
                    }

                    listener.onNoAd(failure, this);
                }
            } else {
                DirectAd directAd = DirectAd.create(ad, adResult, options, new DatabaseRefHolder(this));

                // currentAd is replaced even when create returns null, and that case is then
                // reported as NO_FILL.
                currentAd = directAd;
                if (directAd != null) {
                    directAd.eventHandler = new com.bumptech.glide.h_2(this);
                    listener.onLoad(this);
                } else {
                    listener.onNoAd(AdStatus.NO_FILL, this);
                }
            }
        }
    }

    public final void destroy() {
        AdInstance ad = currentAd;
        if (ad != null) {
            ad.destroy();
            currentAd = null;
        }
        // Clearing the listener makes any later onAdResult return at once.
        listener = null;
    }
}
