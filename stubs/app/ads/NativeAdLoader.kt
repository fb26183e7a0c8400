// Stand-in for the in-house ad wrapper's native ad loader (not in the tree): there are no ads here, so a load
// never brings an ad and the callback is never called.
package app.ads

import android.content.Context
import callbacks.PlacementAction

class NativeAdLoader {
    fun loadNative(context: Context, placementKey: String, callback: PlacementAction) {}
}
