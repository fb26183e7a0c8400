package app.invalidation;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface; onInvalidation receives the names of changed tables.
 */
public interface InvalidationCallback extends IInterface {
    void onInvalidation(String[] tables) throws RemoteException;
}
