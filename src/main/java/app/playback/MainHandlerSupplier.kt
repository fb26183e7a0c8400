/*
 * Creates an asynchronous Handler bound to the main thread's Looper.
 */
package app.playback

import android.os.Looper
import androidx.core.os.HandlerCompat

object MainHandlerSupplier : () -> Any {
    override fun invoke(): Any = HandlerCompat.createAsync(Looper.getMainLooper())
}
