package app.media

/**
 * Forwards every Haptics call to the wrapped repository unchanged.
 */
class CachedTaserBackgroundRepository(
    private val delegate: TaserBackgroundRepository
) : Haptics by delegate
