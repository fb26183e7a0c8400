package app.media

/**
 * Forwards every SoundCatalog call to the wrapped repository unchanged.
 */
class CachedBackgroundRepository(
    private val delegate: BackgroundRepository
) : SoundCatalog by delegate
