package app.media

/**
 * Data source of the fake-call screens: CallModelViewModel reads the callers through [repository].
 */
class Logger2(val repository: Analytics) : Clock
