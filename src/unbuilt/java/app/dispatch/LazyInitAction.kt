/*
 * Lazily builds one activity-scoped value chosen by kind and returns it from invoke. Kind 2 builds
 * a FullyDrawnTracker whose action is kind 1, which reports fully drawn. Every other unlisted kind
 * builds a BackPressedDispatcher.
 */
package app.dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.x0
import functions.NoArgAction
import kotlin.jvm.internal.Lambda

class LazyInitAction(
    val owner: BaseComponentActivity,
    val kind: Int
) : Lambda<Any?>(0), NoArgAction  {
    override fun invoke(): Any? {
        val result = when(kind) {
            0 -> x0(owner.application, owner, owner.intent?.extras)
            1 -> {
                owner.reportFullyDrawn()
                Unit
            }

            2 -> FullyDrawnTracker(owner.reportFullyDrawnExecutor, LazyInitAction(owner, 1));
            else -> {
                val dispatcher = BackPressedDispatcher(ActivityAction(owner, 1))

                // From API 33, the dispatcher is registered on the main thread, directly or by
                // posting ActionRunnable kind 0. Older versions skip registration.
                if (Build.VERSION.SDK_INT >= 33) {
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        val handler = Handler(Looper.getMainLooper())
                        handler.post(ActionRunnable(0, owner, dispatcher))
                    } else {
                        BaseComponentActivity.addObserverForBackInvoker(owner, dispatcher)
                    }
                }
                dispatcher
            }
        }
        return result
    }
}
