package app.media

/**
 * Forwards every SoundPool call to the wrapped list unchanged.
 */
class PlaybackController(
    private val engine: AudioEngine
) : SoundPool by engine
