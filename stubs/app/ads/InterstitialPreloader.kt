// Stand-in for the in-house ad wrapper's interstitial manager (app/ads/InterstitialPreloader.kt is left out of the
// build): only the flag the full-screen native screen sets while it shows.
package app.ads

class InterstitialPreloader {
    var fullscreenNativeShowing = false
}
