package app.media

/**
 * Forwards every Storage call to the wrapped list unchanged.
 */
class Scheduler(
    private val notifier: Notifier
) : Storage by notifier
