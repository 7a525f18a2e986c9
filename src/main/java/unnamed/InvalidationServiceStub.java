/*
 * Server-side Binder stub for the Room multi-instance invalidation descriptor, unpacking each
 * transaction and forwarding it to a MultiInstanceInvalidationService$b method. Code 1 reads a
 * callback and a name and replies with the int from M0. Code 2 reads a callback and a client ID
 * for N0. Code 3 reads a client ID and table names for L0 and writes no reply.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.room.MultiInstanceInvalidationService$b;

public abstract class InvalidationServiceStub extends Binder implements IInterface {

   public InvalidationServiceStub() {
      // attachInterface lets queryLocalInterface return this object for the same descriptor, so
      // callers in the same process skip marshalling.
      this.attachInterface(this, "androidx.room.IMultiInstanceInvalidationService");
   }

   @Override
   public IBinder asBinder() {
      return this;
   }

   @Override
   public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code != 1) {
         if (code != 2) {
            if (code != 3) {
               // This code is answered with the descriptor string alone, without enforceInterface;
               // any other unknown code goes to Binder's default handling.
               if (code != 1598968902) {
                  return super.onTransact(code, data, reply, flags);
               } else {
                  reply.writeString("androidx.room.IMultiInstanceInvalidationService");
                  return true;
               }
            } else {
               // Each handled call checks the descriptor first. The cast that follows succeeds
               // only on MultiInstanceInvalidationService$b instances.
               data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
               int clientId = data.readInt();
               String[] tables = data.createStringArray();
               ((MultiInstanceInvalidationService$b) this).L0(clientId, tables);
               return true;
            }
         } else {
            data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
            InvalidationCallback callback = InvalidationCallback.Stub.asInterface(data.readStrongBinder());
            int clientId = data.readInt();
            ((MultiInstanceInvalidationService$b) this).N0(callback, clientId);
            reply.writeNoException();
            return true;
         }
      } else {
         data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
         InvalidationCallback callback = InvalidationCallback.Stub.asInterface(data.readStrongBinder());
         String name = data.readString();
         int result = ((MultiInstanceInvalidationService$b) this).M0(callback, name);
         // The no-exception header is written before the int so the caller reads them in that
         // order.
         reply.writeNoException();
         reply.writeInt(result);
         return true;
      }
   }
}
