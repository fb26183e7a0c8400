package app.media

/**
 * Forwards every CrackDetailCallback call to the wrapped repository unchanged.
 */
class CachedBackgroundRepository(
    private val delegate: BackgroundRepository
) : CrackDetailCallback by delegate
