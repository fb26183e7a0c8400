/*
 * When run, this action executes the stored task on the dispatcher database's queue; the
 * constructor stores the given StreamWriter as that task.
 */
package app.async;

import app.invalidation.Database;
import app.invalidation.StreamWriter;
import app.invalidation.Task;
import functions.Action;

public final class DispatchTask implements Action {
    public final Database dispatcher;
    public final Task task;

    public DispatchTask(Database dispatcher, StreamWriter streamWriter) {
        this.dispatcher = dispatcher;
        task = streamWriter;
    }

    @Override
    public final void run() {
        dispatcher.queue.execute(task);
    }
}
