// Stand-in for the in-house ad wrapper (left out of the build): how the splash ad is shown.
package app.config

enum class AdDisplayMode { OPEN, INTERSTITIAL }
