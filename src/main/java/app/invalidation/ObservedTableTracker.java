/*
 * Holds a count per table in tableVersions and, on request, reports which tables crossed between
 * zero and positive since the last report. consumeChanges returns null until pendingRefresh is
 * set, and it clears the flag after each report. The scan and the reset happen under the instance
 * lock.
 */
package app.invalidation;

import java.util.Arrays;

public final class ObservedTableTracker {
    /**
     * Each table's active state (count above zero) as of the previous report.
     */
    public final boolean[] tableChanged;
    public final int[] changedTables;
    public boolean pendingRefresh;
    public final long[] tableVersions;

    public ObservedTableTracker(int size) {
        this.tableVersions = new long[size];
        this.tableChanged = new boolean[size];
        this.changedTables = new int[size];
    }

    public final int[] consumeChanges() {
        synchronized (this) {
            if (!this.pendingRefresh) {
                return null;
            }
            int length = this.tableVersions.length;
            for (int i = 0; i < length; i++) {
                boolean isActive;
                if (this.tableVersions[i] <= 0) {
                    isActive = false;
                } else {
                    isActive = true;
                }
                if (isActive != this.tableChanged[i]) {
                    // 1 when the count became positive, 2 when it dropped to zero
                    this.changedTables[i] = isActive ? 1 : 2;
                } else {
                    this.changedTables[i] = 0;
                }
                this.tableChanged[i] = isActive;
            }
            this.pendingRefresh = false;
            int[] changes = this.changedTables;
            // Returns a copy because changedTables is rewritten by the next call. Example: counts
            // [2,0] after reported states [false,true] give [1,2].
            return Arrays.copyOf(changes, changes.length);
        }
    }
}
