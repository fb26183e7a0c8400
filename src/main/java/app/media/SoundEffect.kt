package app.media

/**
 * Forwards every ShakeDetector call to the wrapped lists unchanged.
 */
class SoundEffect(
    private val volume: VolumeController
) : ShakeDetector by volume
