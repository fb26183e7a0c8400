package app.storage

import dn.p_2
import dn.t_2
import java.util.concurrent.ConcurrentHashMap

class StorageCache(storageManager: t_2) {
    val items: Iterable<Any> = emptyList()

    init {
        // read for its class initialization side effect
        p_2.d
    }

    /**
     * Initial capacity 3, load factor 1.0, concurrency level 2.
     */
    private val data = ConcurrentHashMap<String, Any>(3, 1.0f, 2)
}
