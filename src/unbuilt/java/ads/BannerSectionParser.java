/*
 * Turns a JSON response into a BannerResult that holds one banner, or a mediation item when the
 * placement's section is absent. parseResponse parses the text through BaseParser and looks up the
 * object named by the placement's section. It hands the first entry of that object's banners array
 * to a JsonFieldParser, which fills a BannerData. parseBanner does the same for a banner object
 * that is already isolated. Each parsed banner's id goes into the shared BannerResult.cache, and
 * when nothing usable is found the listener receives an AdStatus and null is returned.
 */
package ads;

import android.content.Context;
import android.util.LruCache;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import common.AdLoader2;
import mediation.ObstructionItem;
import parsing.BaseParser;
import requests.RequestSource;
import tasks.JsonFieldParser;

public final class BannerSectionParser extends BaseParser implements BannerParser {
    /**
     * Parses one banner object directly, with no section lookup or status reporting; the result
     * holds that one banner however many fields the parser filled.
     */
    @Override
    public BannerResult parseBanner(JSONObject json,
                                    AdConfig adConfig,
                                    AdPlacement adPlacement,
                                    AdListener listener,
                                    Context context) {
        BannerResult bannerResult = new BannerResult();

        JsonFieldParser fieldParser = new JsonFieldParser(3, context, adPlacement, adConfig);
        BannerData banner = new BannerData();
        fieldParser.parse(json, banner, listener);
        bannerResult.banners.add(banner);

        // Key and value are both the banner id, so this shared cache records ids only, not banner
        // data.
        LruCache cache = BannerResult.cache;
        cache.put(banner.id, banner.id);

        return bannerResult;
    }

    /**
     * Returns the passed-in result, or a new BannerResult, when a banner or mediation item was
     * found; otherwise it reports a status and returns null. adResult must be a BannerResult or
     * null, or the cast fails.
     */
    @Override
    public AdResult parseResponse(String responseText,
                                  AdConfig adConfig,
                                  AdResult adResult,
                                  AdPlacement adPlacement,
                                  RequestSource requestSource,
                                  EngineTracker engineTracker,
                                  ArrayList shittyMr,
                                  AdListener listener,
                                  Context context) {
        AdStatus adStatus;
        BannerResult bannerResult = (BannerResult) adResult;

        JSONObject json = BaseParser.parseJson(responseText, requestSource,
                engineTracker, shittyMr, listener);

        // A null from BaseParser means no JSON could be obtained from the text, and this is
        // reported as NO_RESPONSE.
        if (json == null) {
            adStatus = AdStatus.NO_RESPONSE;
        } else {
            if (bannerResult == null) {
                bannerResult = new BannerResult();
            }
            String sectionName = adPlacement.sectionName;
            JSONObject sectionJson = json.optJSONObject(sectionName);
            if (sectionJson == null) {
                // Mediation is tried only when the section is missing and the placement enables
                // it; a missing mediation object or a null item from the loader falls through to
                // NO_MEDIATION.
                if (adPlacement.mediationEnabled) {
                    JSONObject mediationJson = json.optJSONObject("mediation");
                    if (mediationJson != null) {
                        AdLoader2 mediationLoader = new AdLoader2(this, adConfig, adPlacement, context);
                        ObstructionItem mediationItem = mediationLoader.load(mediationJson, listener);
                        if (mediationItem != null) {
                            bannerResult.mediation = mediationItem;
                            return bannerResult;
                        }
                    }
                }
                adStatus = AdStatus.NO_MEDIATION;
            } else {
                JSONArray bannersArray = sectionJson.optJSONArray("banners");
                // A missing or empty banners array is reported as NO_SECTION, not as
                // NO_BANNER_DATA.
                if (bannersArray == null || bannersArray.length() <= 0) {
                    adStatus = AdStatus.NO_SECTION;
                } else {
                    JsonFieldParser fieldParser = new JsonFieldParser(3, context, adPlacement, adConfig);

                    // Only index 0 is parsed even when the array holds more entries; if that entry
                    // is not an object, nothing is added and the size check below decides the
                    // status.
                    JSONObject bannerJson = bannersArray.optJSONObject(0);
                    if (bannerJson != null) {
                        BannerData bannerData = new BannerData();
                        fieldParser.parse(bannerJson, bannerData, listener);

                        bannerResult.banners.add(bannerData);
                        BannerResult.cache.put(bannerData.id, bannerData.id);
                    }

                    if (bannerResult.size() > 0) {
                        return bannerResult;
                    }

                    adStatus = AdStatus.NO_BANNER_DATA;
                }
            }

        }
        // This line is reached only by failure paths; both success paths return earlier without
        // calling onStatus.
        listener.onStatus(adStatus);
        return null;
    }
}
