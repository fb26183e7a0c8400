package app.media

/**
 * Forwards every GunDataSource call to the wrapped lists unchanged.
 */
class GunDataSourceImpl(
    private val delegate: GunRepository
) : GunDataSource by delegate
