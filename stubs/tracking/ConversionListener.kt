// Stand-in for the in-house analytics wrapper's AppsFlyer conversion listener (the wrapper is not in the tree).
package tracking

import com.appsflyer.AppsFlyerConversionListener

class ConversionListener(val debugLog: Boolean) : AppsFlyerConversionListener
