// Stand-in for the in-house ad wrapper's native load callback (not in the tree): with no ads no load ends, so
// nothing calls it back.
package callbacks

import androidx.fragment.app.Fragment
import app.ads.AdManager

class PlacementAction(adManager: AdManager, fragment: Fragment, placementKey: String, kind: Int)
