// Stand-in for the in-house analytics wrapper's config holder (the wrapper is not in the tree).
package manager

import config.DebugConfig

object ConfigManager {
    var debugConfig: DebugConfig? = null
}
