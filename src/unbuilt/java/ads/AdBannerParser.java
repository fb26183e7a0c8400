/*
 * Turns one banner JSON object from an ad response into a typed ad model, and parseBanner picks
 * the model from the "type" field. Every branch first fills the shared fields through parseCommon.
 * parseCommon delegates to the JsonFieldParser built in the constructor and then copies the
 * banner's reportErrors flag into this parser, so later reportError calls follow that banner.
 * Promo banners can nest a video, which parseVideo handles in a second mode-0 parser, and an
 * endcard, which goes through parseBanner again. Where a config value is set, it takes precedence
 * over the JSON in parseCommon, parseVideo and checkPoints.
 */
package ads;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import images.ImageBannerParser;
import logging.DebugLogger;
import media.ImageRef;
import media.VideoFile;
import shoppable.ShoppableAdsItem;
import stats.StatParser;
import tasks.JsonFieldParser;
import tracking.StatsCollector;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdBannerParser {
    /**
     * Read only in the constructor, where it decides the statistics parser mode; parseBanner
     * builds the nested video parser with mode 0.
     */
    public final int mode;
    /**
     * Created once per parser and reused by parseCommon, parseVideo and the promo card loop, so
     * every model here is filled by the same field rules.
     */
    public final JsonFieldParser commonParser;
    /**
     * Starts true and is overwritten by parseCommon and parseVideo with the banner's own flag.
     * reportError checks it, so once a banner turns reporting off, later errors from this parser
     * are dropped until another banner is parsed.
     */
    public boolean reportErrors = true;

    public final AdPlacement placement;
    public final AdConfig config;
    public final Context context;

    public AdBannerParser(int mode, Context context, AdPlacement placement, AdConfig config) {
        this.mode = mode;
        this.config = config;
        this.placement = placement;
        this.context = context;
        commonParser = JsonFieldParser.create(config, placement, context);
        // every mode except 1 and 2 puts the statistics parser into mode 2
        if (mode != 1 && mode != 2) {
            ((StatParser) commonParser.statParser).parseMode = 2;
        }
    }

    /**
     * Sends one ErrorReport tagged with the placement id and the ad id, unless reportErrors is
     * false. The app id is config.bundleName, or config.fallbackBundleName when that is null.
     * Callers pass a short category such as "Required field" or "Bad value" as the type.
     */
    public final void reportError(String type, String message, String adId) {
        if (reportErrors) {
            String appId = config.bundleName;

            ErrorReport report = new ErrorReport(type);
            report.message = message;
            report.placementId = placement.placementId;
            report.adId = adId;
            report.appId = appId == null ? config.fallbackBundleName : appId;
            report.send(context);
        }
    }

    /**
     * Chooses the model by the "type" field: "html" gives HtmlBanner, "promo" gives
     * InterstitialBanner, and "fullscreen" or "banner" gives AdResponse. A missing type reads as
     * "" and ends at UNSUPPORTED. Returns null when the banner cannot be used.
     */
    public final ExtendedAd parseBanner(JSONObject banner, String mraidJs, AdListener listener) {
        String type = banner.optString("type", "");

        switch (type) {
            case "html":
                HtmlBanner htmlBanner = new HtmlBanner();
                parseCommon(banner, htmlBanner);
                String source = JsonFieldParser.readSource(banner, listener);
                boolean ok = true;
                // An empty or missing source is the only failure in this branch: the listener gets
                // MISSING_SOURCE and the method returns null. A successful html banner sends no
                // status from here.
                if (TextUtils.isEmpty(source)) {
                    ok = false;
                    listener.onStatus(AdStatus.MISSING_SOURCE);
                    reportError("Required field", "Banner with type 'html' has no source field", htmlBanner.adId);
                } else {
                    // The MRAID script is applied only when the caller supplied one and
                    // resolveMraid returns non-null. In that case the banner is retyped as "mraid"
                    // and the resolved text replaces the source.
                    if (!TextUtils.isEmpty(mraidJs)) {
                        String resolved = JsonFieldParser.resolveMraid(mraidJs, source);
                        if (resolved != null) { // valid mraid
                            htmlBanner.type = "mraid";
                            source = resolved;
                        }
                    }

                    // Wrapping comes after any MRAID resolution, so it wraps the resolved source.
                    // Any non-null omEnabled value, false included, triggers the wrap.
                    if (htmlBanner.omEnabled != null) {
                        source = AdSession.wrap(source);
                    }

                    htmlBanner.forceWebMediaPlayback = banner.optBoolean("forceWebMediaPlayback");
                    htmlBanner.source = source;
                    // A missing timeToReward keeps the model's current value, because that value
                    // is passed as the optDouble fallback.
                    htmlBanner.timeToReward = (float) banner.optDouble("timeToReward", htmlBanner.timeToReward);
                }
                return ok ? htmlBanner : null;

            case "promo":
                InterstitialBanner interstitialBanner = new InterstitialBanner();
                parseCommon(banner, interstitialBanner);

                // Without styleSettings, the style keeps whatever the model and parseCommon put
                // there.
                JSONObject styleSettings = banner.optJSONObject("styleSettings");
                if (styleSettings != null) {
                    InterstitialStyle style = interstitialBanner.style;
                    style.ctaButtonColor = com.bumptech.glide.d_2.a(styleSettings, "ctaButtonColor", style.ctaButtonColor);
                    style.ctaButtonTouchColor = com.bumptech.glide.d_2.a(styleSettings, "ctaButtonTouchColor", style.ctaButtonTouchColor);
                    style.ctaButtonTextColor = com.bumptech.glide.d_2.a(styleSettings, "ctaButtonTextColor", style.ctaButtonTextColor);
                    style.backgroundColor = com.bumptech.glide.d_2.a(styleSettings, "backgroundColor", style.backgroundColor);
                    // Java evaluates the nested assignment first, so textColor is stored and its
                    // new value is then passed as the third argument for titleTextColor.
                    style.titleTextColor = com.bumptech.glide.d_2.a(styleSettings, "titleTextColor",
                            style.textColor = com.bumptech.glide.d_2.a(styleSettings, "textColor", style.textColor));
                    style.domainTextColor = com.bumptech.glide.d_2.a(styleSettings, "domainTextColor", style.domainTextColor);
                    style.progressBarColor = com.bumptech.glide.d_2.a(styleSettings, "progressBarColor", style.progressBarColor);
                    style.barColor = com.bumptech.glide.d_2.a(styleSettings, "barColor", style.barColor);

                    float overlayAlpha = (float) styleSettings.optDouble("barOverlayAlpha", style.barOverlayAlpha);
                    // Out-of-range alphas are ignored, not clamped: 1.5 or -0.2 keep the previous
                    // barOverlayAlpha, while 0 and 1 are accepted.
                    if (0f <= overlayAlpha && overlayAlpha <= 1f) {
                        style.barOverlayAlpha = overlayAlpha;
                    }

                    String storeIcon = styleSettings.optString("storeIcon");
                    // An empty storeIcon leaves the existing icon in place.
                    if (!TextUtils.isEmpty(storeIcon)) {
                        style.storeIcon = new ImageRef(storeIcon);
                    }
                }

                int styleOverride = config.styleOverride;
                // A positive config.styleOverride always wins over the JSON; for example, override
                // 3 gives styleId 3 whatever "style" says. An override of 0 or below lets "style"
                // decide, falling back to the current styleId.
                interstitialBanner.styleId = styleOverride <= 0 ? banner.optInt("style", interstitialBanner.styleId) : styleOverride;

                // When there is no closeOnClick key, a banner that already carries a video at this
                // point defaults to false; otherwise the current value stays.
                interstitialBanner.closeOnClick = banner.optBoolean("closeOnClick", interstitialBanner.video != null ? false : interstitialBanner.closeOnClick);
                interstitialBanner.videoRequired = banner.optBoolean("videoRequired", interstitialBanner.videoRequired);
                JSONArray cards = banner.optJSONArray("cards");
                ArrayList<InterstitialCard> intCards = interstitialBanner.cards;
                if (cards != null) {
                    boolean hasRecyclerView;
                    try {
                        // Loading the RecyclerView class by name probes whether the dependency is
                        // present. Throwable is caught because a missing class surfaces as an
                        // Error, not an Exception. Without the class, every card is skipped and
                        // only a log line is written.
                        Class.forName(RecyclerView.class.getName());
                        hasRecyclerView = true;
                    } catch (Throwable e) {
                        DebugLogger.log(null, "UiUtils: RecyclerView doesn't exist, add RecyclerView dependency to show cards");
                        hasRecyclerView = false;
                    }
                    if (hasRecyclerView) {
                        for (int i = 0, count = cards.length(); i < count; i++) {
                            JSONObject card = cards.optJSONObject(i);
                            if (card == null) continue;
                            // Each card starts as a copy of the banner's shared display settings,
                            // so parseInto only overrides what the card JSON specifies.
                            InterstitialCard interstitialCard = new InterstitialCard();
                            interstitialCard.adId = interstitialBanner.adId;
                            interstitialCard.promo = interstitialBanner.promo;
                            interstitialCard.fontFamily = interstitialBanner.fontFamily;
                            interstitialCard.bannerType = interstitialBanner.bannerType;
                            interstitialCard.timeout = interstitialBanner.timeout;
                            interstitialCard.skipEnabled = interstitialBanner.skipEnabled;
                            interstitialCard.progressEnabled = interstitialBanner.progressEnabled;
                            interstitialCard.fontSize = interstitialBanner.fontSize;
                            interstitialCard.bgColor = interstitialBanner.bgColor;
                            interstitialCard.cardsLayout = interstitialBanner.cardsLayout;
                            interstitialCard.iconWidth = interstitialBanner.iconWidth;
                            interstitialCard.iconHeight = interstitialBanner.iconHeight;
                            interstitialCard.autoClose = interstitialBanner.autoClose;
                            interstitialCard.skipOnBack = interstitialBanner.skipOnBack;
                            interstitialCard.bgColor = interstitialBanner.bgColor;

                            commonParser.parseInto(card, interstitialCard);
                            // A card with no "title" key is marked to hide its title, even if
                            // parseInto filled in a default.
                            if (!card.has("title")) {
                                interstitialCard.hideTitle = true;
                            }
                            // A card is kept only when it has a non-empty tracking link and an
                            // image; a card missing both reports only the tracking-link error. A
                            // kept card replaces its inherited adId with "cardID" when that key is
                            // present.
                            if (TextUtils.isEmpty(interstitialCard.trackingLink)) {
                                reportError("Required field", "no tracking link in interstitialAdCard",
                                        interstitialBanner.adId);
                                interstitialCard = null;
                            } else if (interstitialCard.image == null) {
                                reportError("Required field", "no image in interstitialAdCard",
                                        interstitialBanner.adId);
                                interstitialCard = null;
                            } else {
                                interstitialCard.adId = card.optString("cardID", interstitialCard.adId);
                            }

                            if (interstitialCard != null) {
                                intCards.add(interstitialCard);
                            }
                        }
                    }
                }

                // A video and an endcard are considered only when no valid card was added, so a
                // banner with even one surviving card ignores its "video" object.
                if (intCards.isEmpty()) {
                    JSONObject video = banner.optJSONObject("video");
                    if (video != null) {
                        VideoBanner videoBanner = new VideoBanner();
                        videoBanner.adId = interstitialBanner.adId;
                        videoBanner.reportErrors = interstitialBanner.reportErrors;

                        // A fresh parser with mode 0 is used, which puts its statistics parser
                        // into mode 2, and its reportErrors state is separate from this parser's.
                        // When parseVideo returns false the video is not attached, but the endcard
                        // below is still parsed.
                        if (new AdBannerParser(0, context, placement, config).parseVideo(video, videoBanner)) {
                            StatsCollector videoStats = videoBanner.stats;
                            // The video statistics are initialised with the banner's stats and the
                            // video duration only when the video declared statistics of its own.
                            if (!videoStats.isEmpty()) {
                                videoStats.init(interstitialBanner.stats, videoBanner.duration);
                            }
                            interstitialBanner.video = videoBanner;
                            // Only an autoplaying video passes its close rules to the banner:
                            // allowClose and allowCloseDelay become the banner's allowClose and
                            // fraction.
                            if (videoBanner.autoPlay) {
                                interstitialBanner.allowClose = videoBanner.allowClose;
                                interstitialBanner.fraction = videoBanner.allowCloseDelay;
                            }
                        }
                        JSONObject endcard = banner.optJSONObject("endcard");
                        if (endcard != null) {
                            // The endcard goes through parseBanner again with the same MRAID
                            // script and listener, so its status calls reach the same listener,
                            // and an unusable endcard is stored as null. An endcard with an empty
                            // adId takes the banner's id.
                            ExtendedAd extendedAd = parseBanner(endcard, mraidJs, listener);
                            if (extendedAd != null && extendedAd.adId.length() == 0) {
                                extendedAd.adId = interstitialBanner.adId;
                            }
                            interstitialBanner.endcard = extendedAd;
                        }
                    }
                }
                // The click link is read only together with a non-empty icon link.
                final String adIconLink = banner.optString("adIconLink");
                if (!TextUtils.isEmpty(adIconLink)) {
                    interstitialBanner.adIcon = new ImageRef(adIconLink);
                    interstitialBanner.adIconClickLink = banner.optString("adIconClickLink");
                }
                // A promo banner is returned even with no cards and no video, and no status is
                // sent for it.
                return interstitialBanner;
            case "fullscreen":
            case "banner":
                AdResponse adResponse = new AdResponse();
                parseCommon(banner, adResponse);
                // The image parser shares config, placement and context, and it takes the banner's
                // reportErrors flag as set by parseCommon.
                ImageBannerParser imageBannerParser = new ImageBannerParser(config, placement, context);
                imageBannerParser.reportErrors = adResponse.reportErrors;

                JSONArray portraitArray = banner.optJSONArray("portrait");
                JSONArray landscapeArray = banner.optJSONArray("landscape");
                // When both orientation arrays are missing or empty, an error is reported and the
                // method returns null without a status.
                if ((portraitArray == null || portraitArray.length() <= 0) && (landscapeArray == null || landscapeArray.length() <= 0)) {
                    imageBannerParser.reportError("No images in InterstitialAdImageBanner", adResponse.adId);
                    return null;
                }

                // Entries that are not objects are skipped, and images that parseImage rejects are
                // dropped here without a report, so an array can shrink to nothing.
                ArrayList<ImageRef> portraitImages = adResponse.portraitImages;
                if (portraitArray != null) {
                    for (int i = 0, count = portraitArray.length(); i < count; i++) {
                        JSONObject imageJson = portraitArray.optJSONObject(i);
                        if (imageJson == null) continue;

                        ImageRef ref = imageBannerParser.parseImage(adResponse.adId, imageJson);
                        if (ref != null) {
                            portraitImages.add(ref);
                        }
                    }
                }

                ArrayList<ImageRef> landscapeImages = adResponse.landscapeImages;
                if (landscapeArray != null) {
                    for (int i = 0, count = landscapeArray.length(); i < count; i++) {
                        JSONObject imageJson = landscapeArray.optJSONObject(i);
                        if (imageJson == null) continue;

                        ImageRef ref = imageBannerParser.parseImage(adResponse.adId, imageJson);
                        if (ref != null) {
                            landscapeImages.add(ref);
                        }
                    }
                }

                // Success needs at least one usable image in either orientation. For example, two
                // portrait entries that both fail parseImage plus an empty landscape array return
                // null with no status, while a single good landscape image returns the banner
                // after LOADED.
                ok = !new ArrayList<>(landscapeImages).isEmpty() || !new ArrayList<>(portraitImages).isEmpty();
                if (ok) {
                    listener.onStatus(AdStatus.LOADED);
                }
                return ok ? adResponse : null;
        }

        listener.onStatus(AdStatus.UNSUPPORTED);
        return null;
    }

    /**
     * Fills the fields every banner model shares. parseInto runs before reportErrors is copied, so
     * the banner's flag governs only the reports made after it. A non-null config.allowBackButton
     * overrides the JSON; otherwise the JSON decides, with the model's current closable as the
     * fallback.
     */
    public final void parseCommon(JSONObject parent, ExtendedAd banner) {
        commonParser.parseInto(parent, banner);
        reportErrors = banner.reportErrors;

        Boolean closable = config.allowBackButton;
        banner.closable = closable != null ? closable : parent.optBoolean("allowBackButton", banner.closable);
        // The JSON allowCloseDelay is stored in fraction, and the current value stays when the key
        // is absent.
        banner.fraction = (float) parent.optDouble("allowCloseDelay", banner.fraction);

        String closeIcon = parent.optString("close_icon_hd");
        if (!TextUtils.isEmpty(closeIcon)) {
            banner.closeIcon = new ImageRef(closeIcon);
        }
    }

    /**
     * Fills a VideoBanner and returns whether it can be used. It returns true for a "statistics"
     * banner or when a media file was selected. It returns false on a non-positive duration or
     * when no media file survives.
     */
    public final boolean parseVideo(JSONObject parent, VideoBanner banner) {
        JsonFieldParser parser = commonParser;
        parser.parseInto(parent, banner);
        reportErrors = banner.reportErrors;

        // A "statistics" banner needs only its view points, so it skips the duration, the media
        // files and every other check below.
        boolean skip = "statistics".equals(banner.type);
        if (skip) {
            checkPoints(parent, banner);
        }

        if (skip) {
            return true;
        }

        // A zero or negative duration is rejected before any player option is read.
        if (banner.duration <= 0) {
            reportError("Bad value", "wrong videoBanner duration " + banner.duration, banner.adId);
            return false;
        }

        // Unlike the fields around it, closeActionText falls back to the literal "Close" instead
        // of the model's current value.
        banner.closeActionText = parent.optString("closeActionText", "Close");
        banner.replayActionText = parent.optString("replayActionText", banner.replayActionText);
        banner.closeDelayActionText = parent.optString("closeDelayActionText", banner.closeDelayActionText);

        // Each Boolean config option overrides the JSON when it is non-null; null means unset, and
        // then the JSON key or the model's current value decides.
        Boolean automute = config.autoMute;
        banner.automute = automute != null ? automute : parent.optBoolean("automute", banner.automute);
        banner.showPlayerControls = parent.optBoolean("showPlayerControls", banner.showPlayerControls);

        Boolean autoplay = config.autoplay;
        banner.autoPlay = autoplay != null ? autoplay : parent.optBoolean("autoplay", banner.autoPlay);
        banner.hasCtaButton = parent.optBoolean("hasCtaButton", banner.hasCtaButton);
        checkPoints(parent, banner);

        Boolean allowClose = config.allowClose;
        banner.allowClose = allowClose != null ? allowClose : parent.optBoolean("allowClose", banner.allowClose);
        Boolean hasPause = config.hasPause;
        banner.hasPause = hasPause != null ? hasPause : parent.optBoolean("hasPause", banner.hasPause);
        Boolean allowReplay = config.allowReplay;
        banner.allowReplay = allowReplay != null ? allowReplay : parent.optBoolean("allowReplay", banner.allowReplay);
        float allowCloseDelay = config.allowCloseDelay;
        // For the delay, a negative config value means unset: config -1 reads "allowCloseDelay"
        // from the JSON, while config 0 forces a delay of 0.
        banner.allowCloseDelay = allowCloseDelay >= 0 ? allowCloseDelay : (float) parent.optDouble("allowCloseDelay", banner.allowCloseDelay);

        JSONObject shoppable = parent.optJSONObject("shoppable");
        if (shoppable != null) {
            String src = shoppable.optString("src");
            if (TextUtils.isEmpty(src)) {
                DebugLogger.log(null, "CommonVideoParser: encoded shoppable source is empty or null");
            } else {
                // Decoding serves as a validity check: Base64.decode throws
                // IllegalArgumentException on malformed input, which reports an error and skips
                // the timeout handling.
                boolean sourceValid = true;
                try {
                    new String(Base64.decode(src, Base64.DEFAULT));
                } catch (Throwable e) {
                    DebugLogger.log(null, "CommonVideoParser: shoppable source parsing is ended with exception - " + e);
                    reportError("Bad value", "Shoppable banner has invalid or empty source", banner.adId);
                    sourceValid = false;
                }
                if (sourceValid) {
                    // The timeout defaults to 2. A missing key reports an error and uses 2, and a
                    // negative value such as -5 reports an error and keeps 2.
                    int interactionTimeout = 2;
                    int optTimeout;
                    if (shoppable.has("interactionTimeout")) {
                        optTimeout = shoppable.optInt("interactionTimeout");
                    } else {
                        reportError("Bad value", "Shoppable banner hasn't interactionTimeout", banner.adId);
                        optTimeout = 2;
                    }
                    if (optTimeout < 0) {
                        reportError("Bad value", "Shoppable banner has invalid interactionTimeout", banner.adId);
                    } else {
                        interactionTimeout = optTimeout;
                    }
                    Math.min(interactionTimeout, banner.duration);
                    parser.parseInto(shoppable, new ShoppableBanner());
                }
            }
        }

        // Problems in shoppableAdsData are only logged, never passed to reportError, and they do
        // not change what parseVideo returns.
        JSONObject shoppableAdsData = parent.optJSONObject("shoppableAdsData");
        if (shoppableAdsData != null) {
            String adId = banner.adId;
            StatsCollector adsDataStats = StatsCollector.create();
            StatParser statParser = new StatParser(config, placement, context);
            // Block-level statistics are parsed only when present, and only then does the check
            // after the loop demand a show stat.
            boolean hasStats = shoppableAdsData.has("statistics");
            if (hasStats) {
                statParser.parseStats(adsDataStats, shoppableAdsData, adId, -1.0F);
            }
            JSONArray items = shoppableAdsData.optJSONArray("items");
            if (items == null) {
                DebugLogger.log(null, "ShoppableAdsDataParser: can't parse \u2013 ShoppableAdItems'");
            } else {
                int length = items.length();
                if (length != 0) {
                    ArrayList<ShoppableAdsItem> adsItems = new ArrayList<>();
                    String error = null;
                    for (int i = 0; i < length; i++) {
                        JSONObject itemJson = items.optJSONObject(i);
                        if (itemJson == null) {
                            DebugLogger.log(null, "ShoppableAdsDataParser: can't parse \u2013 hasn't shoppableItemJson");
                            continue;
                        }
                        ShoppableAdsItem item;
                        try {
                            // url, id, picture and text are required: getString throws
                            // JSONException when a key is missing, which the catch turns into a
                            // null item, and an empty value also yields null. The other four keys
                            // are read only when present.
                            String url = itemJson.getString("url");
                            if (TextUtils.isEmpty(url)) {
                                DebugLogger.log(null, "ShoppableAdsDataParser: can't parse ShoppableAdsItem \u2013 hasn't url");
                                item = null;
                            } else {
                                String id = itemJson.getString("id");
                                if (TextUtils.isEmpty(id)) {
                                    DebugLogger.log(null, "ShoppableAdsDataParser: can't parse ShoppableAdsItem \u2013 hasn't id");
                                    item = null;
                                } else {
                                    String picture = itemJson.getString("picture");
                                    if (TextUtils.isEmpty(picture)) {
                                        DebugLogger.log(null, "ShoppableAdsDataParser: can't parse ShoppableAdsItem \u2013 hasn't picture");
                                        item = null;
                                    } else {
                                        String text = itemJson.getString("text");
                                        if (!TextUtils.isEmpty(text)) {
                                            String oldPrice = itemJson.has("oldPrice")
                                                    ? itemJson.getString("oldPrice") : null;
                                            String price = itemJson.has("price") ? itemJson.getString("price") : null;
                                            String deeplink = itemJson.has("deeplink")
                                                    ? itemJson.getString("deeplink") : null;
                                            String fallbackUrl = itemJson.has("deeplink_fallback_url")
                                                    ? itemJson.getString("deeplink_fallback_url") : null;
                                            StatsCollector itemStats = StatsCollector.create();
                                            statParser.parseStats(itemStats, itemJson, adId, -1.0F);
                                            item = new ShoppableAdsItem(url, id, picture, text, price, oldPrice,
                                                    deeplink, fallbackUrl, itemStats);
                                        } else {
                                            DebugLogger.log(null, "ShoppableAdsDataParser: can't parse ShoppableAdsItem \u2013 hasn't text");
                                            item = null;
                                        }
                                    }
                                }
                            }
                        } catch (Throwable e) {
                            com.ironsource.adapters.ironsource.a_2.C(e,
                                    new StringBuilder("ShoppableAdsDataParser: can't parse ShoppableAdsItem \u2013 "),
                                    null);
                            item = null;
                        }
                        // The first item that cannot be parsed stops the loop, so the items after
                        // it are never examined.
                        if (item == null) {
                            error = "ShoppableAdsDataParser: can't parse shoppableAdsItem";
                            break;
                        }
                        adsItems.add(item);
                    }
                    if (error == null) {
                        // When every item is valid, a missing show stat counts as an error only if
                        // "statistics" was present; either "shoppableAdsItemShow" or "show"
                        // satisfies the check.
                        if (adsItems.size() == 0) {
                            error = "ShoppableAdsDataParser: can't parse \u2013 no one valid shoppableAdItem";
                        } else if (hasStats && adsDataStats.getStats("shoppableAdsItemShow").size() == 0
                                && adsDataStats.getStats("show").size() == 0) {
                            error = "ShoppableAdsDataParser: hasn't show stat'";
                        }
                    }
                    if (error != null) {
                        DebugLogger.log(null, error);
                    }
                } else {
                    DebugLogger.log(null, "ShoppableAdsDataParser: can't parse \u2013 shoppableAdItems size is 0");
                }
            }
        }

        JSONArray companionAds = parent.optJSONArray("companionAds");
        if (companionAds != null) {
            for (int i = 0; i < companionAds.length(); i++) {
                JSONObject jsonObject = companionAds.optJSONObject(i);
                if (jsonObject != null) {
                    final String adId = banner.adId;
                    CompanionBanner companion = new CompanionBanner();
                    parser.parseInto(jsonObject, companion);
                    // A companion needs a non-zero width and height; otherwise it is reported and
                    // dropped.
                    if (companion.width == 0 || companion.height == 0) {
                        reportError("Required field", "Unable to add companion banner with width "
                                + companion.width + " and height " + companion.height, adId);
                        companion = null;
                    } else {
                        jsonObject.optInt("assetWidth");
                        jsonObject.optInt("assetHeight");
                        jsonObject.optInt("expandedWidth");
                        jsonObject.optInt("expandedHeight");
                        companion.staticResource = jsonObject.optString("staticResource");
                        jsonObject.optString("iframeResource");
                        companion.htmlResource = jsonObject.optString("htmlResource");
                        jsonObject.optString("apiFramework");
                        jsonObject.optString("adSlotID");
                        String required = jsonObject.optString("required");
                        // A required value other than empty, all, any or none is reported, but the
                        // companion is still added.
                        if (!TextUtils.isEmpty(required)
                                && !"all".equals(required)
                                && !"any".equals(required)
                                && !"none".equals(required)) {
                            reportError("Bad value", "Wrong companion required attribute:" + required, adId);
                        }
                    }

                    if (companion != null) {
                        banner.companions.add(companion);
                    }
                }
            }
        }

        String previewLink = parent.optString("previewLink");
        if (!TextUtils.isEmpty(previewLink)) {
            // The preview width and height default to 0 when absent.
            int previewWidth = parent.optInt("previewWidth");
            int previewHeight = parent.optInt("previewHeight");
            banner.preview = new ImageRef(previewLink, previewWidth, previewHeight);
        }

        JSONArray mediaFiles = parent.optJSONArray("mediafiles");
        if (mediaFiles != null && mediaFiles.length() != 0) {
            ArrayList<VideoFile> candidates = new ArrayList<>();
            for (int i = 0, count = mediaFiles.length(); i < count; i++) {
                JSONObject jsonObject = mediaFiles.optJSONObject(i);
                if (jsonObject != null) {
                    VideoFile videoFile = null;
                    final String adId = banner.adId;
                    String src = jsonObject.optString("src");
                    int width = jsonObject.optInt("width");
                    int height = jsonObject.optInt("height");
                    // A media file needs a non-empty src and a positive width and height; for
                    // example, width 640 with height 0 is reported and skipped.
                    if (TextUtils.isEmpty(src) || width <= 0 || height <= 0) {
                        reportError("Bad value", "bad mediafile object, src = " + src
                                + ", width = " + width + ", height = " + height, adId);
                    } else {
                        videoFile = new VideoFile(src, width, height);
                        jsonObject.optInt("bitrate");
                        // HLS playlists, recognised by the .m3u8 suffix, are dropped with a log
                        // line but no error report when HLS playback is unavailable.
                        if (!PlayerFeatures.hlsAvailable && src.endsWith(".m3u8")) {
                            videoFile = null;
                            DebugLogger.log(null, "CommonVideoParser: HLS Video does not supported,"
                                    + " add 'androidx.media3:media3-exoplayer-hls' dependency to play HLS video ");
                        }
                    }
                    if (videoFile != null) {
                        candidates.add(videoFile);
                    }
                }
            }
            // When no entry survived, the method fails here without a further report.
            if (candidates.size() <= 0)
                return false;

            // The final choice among the candidates is left to VideoFile.select with the
            // placement's cache folder; a null result makes parseVideo return false.
            VideoFile videoFile = VideoFile.select(placement.cacheFolder, candidates);
            if (videoFile != null) {
                banner.videoFile = videoFile;
                return true;
            }
        } else {
            // A missing or empty mediafiles array both logs and reports a Required field error
            // before returning false.
            DebugLogger.log(null, "CommonVideoParser: Mediafiles array is empty");
            reportError("Required field", "unable to find mediaFiles in MediaBanner", banner.adId);
        }
        return false;
    }

    /**
     * Resolves the two view points, with config taking precedence. A negative config value means
     * unset, and only then is the JSON key read. A negative JSON value is reported but still
     * stored: config -1 with JSON -2 stores -2. When neither is set, the negative config value is
     * stored as it is.
     */
    public final void checkPoints(JSONObject parent, BaseAd banner) {
        float point = config.point;
        if (point < 0 && parent.has("point")) {
            point = (float) parent.optDouble("point");
            if (point < 0) {
                reportError("Bad value", "Wrong value " + point + " for point", banner.adId);
            }
        }

        float pointP = config.pointP;
        if (pointP < 0 && parent.has("pointP")) {
            pointP = (float) parent.optDouble("pointP");
            if (pointP < 0) {
                reportError("Bad value", "Wrong value " + pointP + " for pointP", banner.adId);
            }
        }
        banner.point = point;
        banner.pointP = pointP;
    }
}
