/*
 * Deferred task that signals an ad was shown, with the meaning of target and payload chosen by
 * kind. Kind 0 logs the banner id, starts and sends the holder's show tracker and notifies its
 * listener. Kind 1 registers a view with the binding's measurement session, adds the presenter's
 * close button as an obstruction and starts the session. Every other kind does the same for an
 * HtmlAd, unless its session's creative type is HTML_DISPLAY.
 */
package ads;

import android.view.View;

import com.iab.omid.library.corpmailru.adsession.CreativeType;

import logging.DebugLogger;
import tasks.ListFactory;
import tracking.ObstructionItem;

public final class ShowAdTask extends ListFactory {
    public final Object payload;
    public final Object target;
    public final int kind;

    public ShowAdTask(int kind, Object target, Object payload) {
        super(null);
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // kind selects how the target is notified that the ad is shown
        switch (kind) {
            case 0:
                StandardAdHolder standardAdHolder = (StandardAdHolder) target;
                Ad ad = (Ad) payload;
                DebugLogger.log((String) null, "StandardAdEngine: Ad shown, banner Id = " + ad.bannerId);
                // The tracker is started before the tracking data is sent; both steps are skipped
                // when there is no tracker.
                if (standardAdHolder.showTracker != null) {
                    standardAdHolder.showTracker.start();
                    standardAdHolder.showTracker.send(standardAdHolder.trackingData);
                }
                if (standardAdHolder.listener != null) {
                    standardAdHolder.listener.onAdShown();
                }
                return;
            case 1:
                AdBinding adBinding = (AdBinding) target;
                View view = (View) payload;
                // Without a session nothing is registered or started for this binding.
                if (adBinding.omSession != null) {
                    adBinding.omSession.registerAdView(view);
                    if (adBinding.presenterRef != null) {
                        // A cleared presenter reference gives no close button.
                        BannerPresenter presenter = (BannerPresenter) adBinding.presenterRef.get();
                        View closeButton = presenter != null ? presenter.getCloseButton() : null;
                        if (closeButton != null) {
                            adBinding.omSession.addObstruction(new ObstructionItem(closeButton, 0));
                        }
                    }
                    // The session starts only after the view and any obstruction are registered,
                    // so both are in place when it begins.
                    adBinding.omSession.start();
                }
                return;
            // Any kind other than 0 and 1 lands here, so the target must then be an HtmlAd.
            default:
                HtmlAd htmlAd = (HtmlAd) target;
                View htmlView = (View) payload;
                if (htmlAd.omSession != null) {
                    // For an HTML_DISPLAY session the view is not registered and the session is
                    // not started here.
                    if (!(htmlAd.omSession.creativeType == CreativeType.HTML_DISPLAY)) {
                        htmlAd.omSession.registerAdView(htmlView);
                        // The close button comes from the ad's view wrapper; a missing wrapper or
                        // button just means no obstruction is added.
                        AdView2 adView = htmlAd.getAdView();
                        if (adView != null) {
                            View closeButton = adView.getCloseButton();
                            if (closeButton != null) {
                                htmlAd.omSession.addObstruction(new ObstructionItem(closeButton, 0));
                            }
                        }
                        htmlAd.omSession.start();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
