/*
 * Gives access to a DatabaseHandle through getDelegate.
 */
package app.invalidation;

import db.DatabaseHandle;

public interface DelegateHolder {
    DatabaseHandle getDelegate();
}
