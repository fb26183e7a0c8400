// Stand-in for the in-house ad wrapper's EventBus event (not in the tree): an interstitial was closed.
package com.veltelix.ads.ads.utility

class OnInterstitialAdDismiss
