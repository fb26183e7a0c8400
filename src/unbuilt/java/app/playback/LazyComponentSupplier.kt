/*
 * Reads a shared lazy component and builds a value from it according to the index.
 */
package app.playback

class LazyComponentSupplier(
    val lazyValue: Lazy<*>,
    val index: Int
) : () -> Any? {
    override fun invoke(): Any? {
        // This read initializes the lazy value if it has not been built yet.
        val component = lazyValue.value
        return when (index) {
            0 -> NetworkClient((component as AppComponent).application)
            1 -> {
                val holder = (component as ApplicationComponentImpl).configProvider().get() as ConfigHolder
                val viewportSize = holder.viewportSize
                // A viewport of 1080 by 1920 yields ImageCache(1080, 1920).
                ImageCache(viewportSize.width, viewportSize.height)
            }
            2 -> (component as ApplicationComponentImpl).moduleValue()
            else -> ((component as ApplicationComponentImpl).configProvider().get() as ConfigHolder).viewportSize
        }
    }
}
