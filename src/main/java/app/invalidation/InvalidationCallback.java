package app.invalidation;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface; onTablesInvalidated receives the names of changed tables.
 */
public interface InvalidationCallback extends IInterface {
    void onTablesInvalidated(String[] tables) throws RemoteException;
}
