/*
 * Turns an ad click into a navigation and a reported statistic. handleClick picks the URL for the
 * click type, then performClick first tries store-style navigation (deeplink, then URL scheme,
 * then the installed app's launch intent). If that does not take over, it opens the URL directly
 * or resolves it in the background. The static pendingClicks map is shared by every instance and
 * marks ads whose URL is still being resolved, so further clicks on them are dropped.
 */
package ads;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import audio.AudioTrackCallback;
import app.tasks.DispatchTask;
import intents.IntentUtils;
import listeners.NativeAdPaidListener;
import tracking.StatHolder;

import java.util.WeakHashMap;

public final class AdClickHandler {

    /**
     * Weak keys let an ad that is otherwise unreachable drop out of the map; Boolean.TRUE values
     * make it act as a set.
     */
    public static final WeakHashMap pendingClicks = new WeakHashMap<>();

    public final void handleClick(Ad ad, int clickType, Context context) {
        String url;
        // Type 2 prefers the CTA link; without one it falls back to the tracking link and becomes
        // type 1, so the click is reported as "click" rather than "ctaClick".
        if (clickType == 2) {
            url = ad.ctaLink;
            if (url == null) {
                url = ad.trackingLink;
                clickType = 1;
            }
        } else {
            url = ad.trackingLink;
        }

        performClick(ad, url, clickType, context);
    }

    public final void performClick(Ad ad, String url, int clickType, Context context) {

        final WeakHashMap pending = pendingClicks;
        // Dropping clicks on an ad that is already pending stops a second background resolution
        // and a second stat report.
        if (pending.containsKey(ad)) return;

        String eventName = "click";
        // Example: type 2 with a CTA link but url equal to the tracking link still reports
        // "click".
        if (clickType == 2 && ad.ctaLink != null && (url == null || !url.equals(ad.trackingLink))) {
            eventName = "ctaClick";
        }

        boolean storeClick = false;
        // Store links try the deeplink first, then the URL scheme or the installed app's launch intent
        storeBlock:
        if ("store".equals(ad.navigationType)) {
            String storeId;
            Intent intent;
            // On Android R and later without package access, no package is looked up, so the
            // deeplink and scheme start without a package and the launch-intent fallback is
            // skipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !ad.canQueryPackage) {
                storeId = null;
                intent = null;
            } else {
                storeId = ad.bundleId;
                if (storeId == null) {
                    // Breaking out leaves storeClick false, so the ordinary URL path below handles
                    // the click.
                    break storeBlock;
                }
                intent = context.getPackageManager().getLaunchIntentForPackage(storeId);
                if (intent == null) {
                    break storeBlock;
                }
            }

            final String deeplink = ad.deeplink;
            boolean result;
            if (deeplink == null) {
                result = false;
            } else if (storeId == null) {
                result = IntentUtils.tryStart(context, deeplink, null, null, null);
            } else {
                result = IntentUtils.tryStart(context, deeplink, storeId, null, null);
            }

            final StatHolder stats = ad.statHolder;
            if (result) {
                AudioTrackCallback.send(context, stats.getStats("deeplinkClick"));
                storeClick = true;
            } else {
                final String urlScheme = ad.urlScheme;
                boolean opened;
                if (urlScheme == null) {
                    opened = false;
                } else if (storeId == null) {
                    opened = IntentUtils.tryStart(context, urlScheme, null, null, null);
                } else {
                    opened = IntentUtils.tryStart(context, urlScheme, storeId, null, null);
                }
                // Short-circuit order: the launch intent is only tried when the scheme did not
                // open.
                if (opened || (intent != null && IntentUtils.tryStart(context, null, null, null, intent))) {
                    AudioTrackCallback.send(context, stats.getStats(eventName));
                    // The click URL is still resolved in the background here, with no callback
                    // attached.
                    if (url != null && !UrlResolver.isDirectLink(url)) {

                        final UrlResolver urlResolver = new UrlResolver(url);
                        final Context ctx = context.getApplicationContext();
                        BackgroundExecutor.execute(new DispatchTask(27, urlResolver, ctx));
                    }
                    storeClick = true;
                }
            }
        }

        // Store navigation has already sent its stat, so returning here avoids a second report.
        if (storeClick) return;

        if (url != null) {
            if (ad.openDirectly || UrlResolver.isDirectLink(url)) {
                (UrlResolver.isDirectLink(url) ? new ComponentStore(ad, url) : new BrowserOpener(ad, url)).open(context);
            } else {
                // The ad stays marked until the resolver's callback runs, so repeat clicks in that
                // window are ignored.
                pending.put(ad, Boolean.TRUE);

                final UrlResolver urlResolver = new UrlResolver(url);
                urlResolver.callback = new NativeAdPaidListener(this, ad, context, 17);
                final Context ctx = context.getApplicationContext();
                BackgroundExecutor.execute(new DispatchTask(27, urlResolver, ctx));
            }
        }
        // Sent even when url is null, and before any background resolution finishes.
        AudioTrackCallback.send(context, ad.statHolder.getStats(eventName));
    }
}
