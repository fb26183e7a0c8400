/*
 * Abstract DatabaseHandle that is also a DelegateHolder, with no members of its own.
 */
package app.invalidation;

import db.DatabaseHandle;

public abstract class DatabaseWrapper implements DatabaseHandle, DelegateHolder {
}
