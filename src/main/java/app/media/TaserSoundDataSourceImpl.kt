package app.media

/**
 * Forwards every TaserSoundDataSource call to the wrapped list unchanged.
 */
class TaserSoundDataSourceImpl(
    private val delegate: TaserSoundRepository
) : TaserSoundDataSource by delegate
