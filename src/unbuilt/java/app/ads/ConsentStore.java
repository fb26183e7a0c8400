/*
 * Calls AdConfigHelper.getInstance for its effect only, drops the result, and starts with an empty
 * map.
 */
package app.ads;

import android.content.Context;

import java.util.HashMap;

public final class ConsentStore {
    public final HashMap entries;

    public ConsentStore(Context context) {
        AdConfigHelper.getInstance(context);
        this.entries = new HashMap();
    }
}
