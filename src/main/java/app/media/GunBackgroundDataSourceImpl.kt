package app.media

/**
 * Forwards every GunBackgroundDataSource call to the wrapped repository unchanged.
 */
class GunBackgroundDataSourceImpl(
    private val delegate: BackgroundRepository
) : GunBackgroundDataSource by delegate
