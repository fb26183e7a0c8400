/*
 * Wraps the pool's acquire and release in one shared lock, so concurrent callers never run them
 * interleaved.
 */
package util.sync

import pools.Pool

class SyncPool(size: Int) : Pool(size, 1) {
    private val lock = Any()

    override fun release(instance: Any): Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }

    override fun acquire(): Any? {
        synchronized(lock) {
            return super.acquire()
        }
    }
}
