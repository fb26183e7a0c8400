package app.media

/**
 * Forwards every LightSaberDataSource call to the wrapped list unchanged.
 */
class LightSaberDataSourceImpl(
    private val delegate: LightSaberRepository
) : LightSaberDataSource by delegate
