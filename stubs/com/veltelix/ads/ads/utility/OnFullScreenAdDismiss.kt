// Stand-in for the in-house ad wrapper's EventBus event (not in the tree): a full-screen ad was closed.
package com.veltelix.ads.ads.utility

class OnFullScreenAdDismiss
