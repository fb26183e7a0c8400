/*
 * Returns one of the owner's lazy components chosen by index.
 */
package app.playback

class ComponentGetter(
    val owner: ComponentStore,
    val index: Int
) : () -> Any? {
    override fun invoke(): Any? = when (index) {
        0 -> owner.imageCache.value
        1 -> owner.networkClient.value
        2 -> owner.cacheStore.value
        else -> owner.viewModel.value
    }
}
