/*
 * Lifecycle observer that clears all pending work on the given Handler when the owner stops, and
 * again when it is destroyed.
 */
package com.veltelix.ads.ads.interf

import android.os.Handler

import androidx.annotation.Keep
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

@Keep
class AutoReleaseHandlerObserver(private val handler: Handler) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {

        // A null token removes every callback and message, whatever its token.
        handler.removeCallbacksAndMessages(null);

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {

        handler.removeCallbacksAndMessages(null);

    }
}
