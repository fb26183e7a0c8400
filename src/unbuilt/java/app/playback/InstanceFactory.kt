/*
 * Supplies a new TrackerImpl on each call.
 */
package app.playback

object InstanceFactory : () -> Any {
    override fun invoke(): Any = TrackerImpl()
}
