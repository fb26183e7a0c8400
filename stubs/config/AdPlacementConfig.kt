// Stand-in for the in-house ad wrapper's placement config (not in the tree): only the display timings that the
// full-screen native screen reads, in seconds.
package config

class AdPlacementConfig(val displayConfig: DisplayConfig?)

class DisplayConfig(val countdownSeconds: Int, val closeDelaySeconds: Int, val autoCloseSeconds: Int)
