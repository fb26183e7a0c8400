package app.media

/**
 * Forwards every AudioFocus call to the wrapped list unchanged.
 */
class PrankEffect(
    private val sound: PrankSound
) : AudioFocus by sound
