/*
 * Callback contract for an ad's click, load, show and error events, with the context or shown view
 * and an error message and code.
 */
package ads;

import android.content.Context;
import android.view.View;

public interface AdEventListener {
    void onAdClicked(Ad ad, Context context);

    void onAdLoaded(Ad ad, Context context);

    void onAdShown(Ad ad, View view);

    void onError(Ad ad, String message, int code, Context context);
}
