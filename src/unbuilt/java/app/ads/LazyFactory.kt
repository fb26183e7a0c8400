package app.ads

import android.os.Handler
import android.os.Looper
import app.openad.AppOpenManager
import components.ConfigComponent
import registry.ComponentRegistry
import store.LocalStore
import tracking.EventTracker

/**
 * A function object whose type picks what it returns: types 0–7 give the listed objects, and any
 * other value gives a main-looper Handler.
 */
class LazyFactory(private val type: Int) : () -> Any {

    override fun invoke(): Any = when (type) {
        0 -> ConsentManager()
        1 -> HashMap<Any, Any>()
        2 -> AppOpenManager.instance!!
        // The no-argument Handler binds to the calling thread's looper.
        3 ->  Handler()
        4 ->  (ComponentRegistry.getDefault().get(ConfigComponent::class.java) as ConfigComponent).provide()
        5 -> LocalStore()
        6 -> EventTracker()
        // Returns the time at the moment of the call, not when the factory was created.
        7 -> System.currentTimeMillis()
        else -> Handler(Looper.getMainLooper())
    }
}
