/*
 * Supplies a new ImageLoader on each call.
 */
package app.playback

object ImageInstanceFactory : () -> Any {
    override fun invoke(): Any = ImageLoader()
}
