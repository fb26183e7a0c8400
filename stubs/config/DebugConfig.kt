// Stand-in for the in-house analytics wrapper's start-up config (the wrapper is not in the tree): no AppsFlyer
// key is configured here, so the app skips AppsFlyer.
package config

import logging.LoggerImpl

class DebugConfig {
    var logger: LoggerImpl? = null
    var appsFlyerKey: String? = null
    var debugLog: Boolean = false
}
