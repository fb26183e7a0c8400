/*
 * Binder interface: registers a named callback, returning an int, and broadcasts changed table
 * names from a client id.
 */
package app.invalidation;

import android.os.IInterface;
import android.os.RemoteException;

public interface InvalidationService extends IInterface {
    void broadcastInvalidation(int clientId, String[] tables) throws RemoteException;

    int registerCallback(InvalidationCallback callback, String name);
}
