package app.media

/**
 * Forwards every Equalizer call to the wrapped source unchanged.
 */
class CachedBackgroundSource(
    private val delegate: BackgroundSource
) : Equalizer by delegate
