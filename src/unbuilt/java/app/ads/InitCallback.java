/*
 * Runnable whose taskType picks the work. Type 0 runs a wrapped Runnable at most once. Type 1
 * applies a running flag to a controller on the main thread and tells its listener when the flag
 * changes. Any other type passes payload to DefinitionHelper.fail.
 */
package app.ads;

import banner.ImageBannerParser;
import helpers.DefinitionHelper;
import lifecycle.ControllerHandle;
import listeners.RunningStateListener;
import util.Threads;

public final class InitCallback implements Runnable {
    /**
     * The once-only guard for type 0. For type 1 it is the running state to apply.
     */
    public boolean hasRun;
    public final int taskType;
    public final Object payload;

    public InitCallback(int taskType, Object payload, boolean hasRun) {
        this.taskType = taskType;
        this.payload = payload;
        this.hasRun = hasRun;
    }

    /**
     * hasRun starts false, so the wrapped Runnable runs on the first run call.
     */
    public InitCallback(Runnable runnable) {
        this.taskType = 0;
        this.payload = runnable;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0: {
                if (!this.hasRun) {
                    ((Runnable) payload).run();
                    this.hasRun = true;
                }
                break;
            }
            case 1: {
                ControllerHandle ref = (ControllerHandle) payload;
                boolean runningState = this.hasRun;
                Threads.assertMainThread();
                ImageBannerParser controller = (ImageBannerParser) ref.controller;
                boolean previousRunning = controller.running;
                controller.running = runningState;
                // The listener fires only when the value actually changes.
                if (previousRunning != runningState) {
                    ((RunningStateListener) controller.listener).onRunningChanged(runningState);
                }
                break;
            }
            default:
                DefinitionHelper.fail(payload);
                // If fail returns, this statement raises a NullPointerException.
                throw null;
        }
    }
}
