/*
 * Client-side Binder proxy that turns InvalidationService calls into Parcel transactions on a
 * remote IBinder. Each call writes the descriptor token first, so the receiver can check the
 * interface. The arguments then follow in a fixed order that the remote side must read back the
 * same way.
 */
package app.invalidation;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class InvalidationServiceProxy implements InvalidationService {
    public final IBinder remote;

    public InvalidationServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void broadcastInvalidation(int clientId, String[] tables) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
            parcel.writeInt(clientId);
            parcel.writeStringArray(tables);
            // FLAG_ONEWAY: the call returns without waiting, so no reply parcel
            // is needed.
            this.remote.transact(3, parcel, null, IBinder.FLAG_ONEWAY);
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public final int registerCallback(InvalidationCallback callback, String name) {
        try {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
                data.writeStrongInterface(callback);
                data.writeString(name);
                // Transaction 1 is synchronous, so transact blocks until reply is filled.
                this.remote.transact(1, data, reply, 0);
                // Rethrows an exception the remote side wrote into the reply, before the int
                // result is read.
                reply.readException();
                return reply.readInt();
            } finally {
                // Both parcels go back to the pool whether the call returned or threw.
                reply.recycle();
                data.recycle();
            }
        } catch (RemoteException e) {
            // registerCallback declares no checked exception, so RemoteException leaves unchecked.
            // sneakyThrow never returns, and this throw only ends the path.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
