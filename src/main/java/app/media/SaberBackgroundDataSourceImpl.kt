package app.media

/**
 * Forwards every SaberBackgroundDataSource call to the wrapped source unchanged.
 */
class SaberBackgroundDataSourceImpl(
    private val delegate: BackgroundSource
) : SaberBackgroundDataSource by delegate
