/*
 * Turns the IABTCF consent strings kept in default SharedPreferences into ad-consent decisions.
 * Each string holds one '0' or '1' character per purpose or vendor, which hasConsentAt reads by
 * 1-based id. checkConsent sends the caller's ConsentFormCallback to full success, total failure
 * or partial consent with counts.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.ump.UserMessagingPlatform;

import callback.ConsentFormCallback;
import java.util.Arrays;

public final class ConsentManager {
    /**
     * Missing keys read as empty strings, which fail every hasConsentAt check, so no stored data
     * gives false.
     */
    public static boolean hasFullConsent(Activity activity) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        String purposeConsent = prefs.getString("IABTCF_PurposeConsents", "");
        if (purposeConsent == null) purposeConsent = "";
        String vendorConsent = prefs.getString("IABTCF_VendorConsents", "");
        if (vendorConsent == null) vendorConsent = "";
        String vendorLi = prefs.getString("IABTCF_VendorLegitimateInterests", "");
        if (vendorLi == null) vendorLi = "";
        String purposeLi = prefs.getString("IABTCF_PurposeLegitimateInterests", "");
        if (purposeLi == null) purposeLi = "";
        // Vendor 755 needs consent to pass the first stage. Its legitimate-interest bit only
        // matters in the second stage.
        boolean googleConsent = hasConsentAt(755, vendorConsent);
        boolean googleLi = hasConsentAt(755, vendorLi);
        boolean purposesConsented = true;
        // Purposes 1, 3 and 4 need explicit consent, and the loop stops at the first one missing.
        for (Integer p : Arrays.asList(1, 3, 4)) {
            if (!hasConsentAt(p, purposeConsent)) {
                purposesConsented = false;
                break;
            }
        }
        if (purposesConsented && googleConsent) {
            boolean specialFeatures = true;
            // Each of 2, 7, 9 and 10 passes with legitimate interest plus googleLi, or with
            // consent plus googleConsent. Since googleConsent is already true here, purpose
            // consent alone is enough.
            for (Integer sp : Arrays.asList(2, 7, 9, 10)) {
                if (!((hasConsentAt(sp, purposeLi) && googleLi) || (hasConsentAt(sp, purposeConsent) && googleConsent))) {
                    specialFeatures = false;
                    break;
                }
            }
            if (specialFeatures) {
                return true;
            }
        }
        return false;
    }

    public static void checkConsent(Activity activity, ConsentFormCallback listener, boolean allowAds) {
        if (hasFullConsent(activity)) {
            listener.onConsentAllSuccess(allowAds);
        } else if (countPurposeConsents(activity) == 0 && countVendorConsents(activity) == 0) {
            listener.onConsentAllFailed();
        } else {
            listener.onConsentSomeOptions(countPurposeConsents(activity), countVendorConsents(activity));
        }
    }

    /**
     * Counts characters other than '0': "1101" gives 3, and a missing key reads as "0" and gives
     * 0.
     */
    public static int countPurposeConsents(Context context) {
        String purpose = PreferenceManager.getDefaultSharedPreferences(context).getString("IABTCF_PurposeConsents", "0");
        if (purpose != null) {
            return purpose.replace("0", "").length();
        }
        return 0;
    }

    public static int countVendorConsents(Context context) {
        String vendor = PreferenceManager.getDefaultSharedPreferences(context).getString("IABTCF_VendorConsents", "0");
        if (vendor != null) {
            return vendor.replace("0", "").length();
        }
        return 0;
    }

    /**
     * The id is 1-based: "101" with id 3 reads index 2 and gives true, while id 4 is past the
     * length and gives false.
     */
    public static boolean hasConsentAt(int id, String consent) {
        return consent.length() >= id && consent.charAt(id - 1) == '1';
    }

    public static void markConsentMessageShown(Activity activity) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = prefs.edit();
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.putBoolean("is_show_consent_msg_before", true);
        editor.apply();
    }

    /** Whether the consent gathered so far lets the app request ads. */
    public static boolean canRequestAds(Activity activity) {
        return UserMessagingPlatform.getConsentInformation(activity).canRequestAds();
    }
}
