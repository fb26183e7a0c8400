package app.media

/**
 * Forwards every TimerBombDataSource call to the wrapped list unchanged.
 */
class TimerBombDataSourceImpl(
    private val delegate: TimerBombRepository
) : TimerBombDataSource by delegate
