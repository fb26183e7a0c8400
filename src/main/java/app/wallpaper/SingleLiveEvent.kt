package app.wallpaper

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * * SingleLiveEvent is a class that is a subclass of MutableLiveData.
 * It allows for sending a signal, or event, to a class. If any observer has been registered,
 * only one of them will be notified of changes.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    /**
     * Holds true from setValue until one observer consumes it, so a value set once reaches at most
     * one observer, once.
     */
    val valueDelivered = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Only a warning: registration still goes ahead, and whichever wrapper runs first takes
        // the value.
        if (hasActiveObservers()) {
            Log.w(
                "SingleLiveEvent",
                "Multiple observers registered but only one will be notified of changes."
            )
        }
        val handler: (T) -> Unit = {
            if (valueDelivered.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        }
        super.observe(owner, Observer<T> { handler(it) })
    }

    @MainThread
    override fun setValue(value: T) {
        // Raised before super.setValue, because super dispatches to active observers synchronously
        // and they must see the flag already set.
        valueDelivered.set(true)
        super.setValue(value)
    }

}
