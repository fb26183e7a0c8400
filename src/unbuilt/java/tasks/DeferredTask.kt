package tasks

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import com.google.android.material.behavior.SwipeDismissBehavior
import dispatch.IndexedTask
import java.util.concurrent.Executor

/**
 * A [Runnable] that performs the logic of a method call later, when it is run.
 */
class DeferredTask : Runnable {
    val kind: Int
    val payload: Any
    val receiver: Any
    var done: Boolean = false

    override fun run() {
        when (kind) {
            // Kind 0 only hands an IndexedTask wrapping this object to the executor; it does no
            // work itself.
            0 -> {
                // executor
                val executor = receiver as Executor
                executor.execute(IndexedTask(this, 4))
            }
            1 -> {
                // event
                val registry = receiver as LifecycleRegistry
                val event = payload as Lifecycle.Event
                // done makes the lifecycle event delivered at most once, even if this runnable is
                // posted or run again.
                if (!done) {
                    registry.handleLifecycleEvent(event)
                    done = true
                }
            }
            else -> {
                // swipe dismissal
                val behavior = payload as SwipeDismissBehavior<View>
                val view = receiver as View
                val viewDragHelper = behavior.viewDragHelper
                // While the drag helper is still settling, the task reposts itself on the next
                // animation frame; once settle returns false or the helper is null, a done settle
                // delivers the dismissal to the listener.
                if (viewDragHelper != null && viewDragHelper.settle()) {
                    view.postOnAnimation(this)
                } else if (done) {
                    behavior.listener?.onDismiss(view)
                }
            }
        }
    }

    /**
     * Each constructor fixes kind, which decides how run reads payload and receiver.
     */
    constructor(
        registry: LifecycleRegistry,
        event: Lifecycle.Event,
    ) {
        kind = 1
        receiver = registry
        payload = event
    }

    constructor(
        task: SerialQueue,
        executor: Executor,
    ) {
        kind = 0
        payload = task
        // done starts false here; only kind 1 sets it in run, and the kind 2 constructor takes it
        // from the caller.
        done = false
        receiver = executor
    }

    constructor(
        behavior: SwipeDismissBehavior<*>,
        view: View,
        done: Boolean,
    ) {
        kind = 2
        payload = behavior
        receiver = view
        this.done = done
    }
}
