package app.media

/**
 * Forwards every TaserBackgroundDataSource call to the wrapped repository unchanged.
 */
class TaserBackgroundDataSourceImpl(
    private val delegate: TaserBackgroundRepository
) : TaserBackgroundDataSource by delegate
