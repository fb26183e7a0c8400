/*
 * Deletes WorkProgress rows: variant 0 deletes the rows whose work_spec_id matches the bound
 * parameter, and any other variant deletes every row.
 */
package app.adapters;

import app.invalidation.Database;

import sql.SqlStatement;

public final class WorkProgressQuery extends SqlStatement {
    public final int variant;

    public WorkProgressQuery(Database database, int variant) {
        super(database);
        this.variant = variant;
    }

    @Override
    public final String getSql() {
        switch (variant) {
            case 0 :
                return "DELETE from WorkProgress where work_spec_id=?";

            default :
                return "DELETE FROM WorkProgress";
        }
    }
}
