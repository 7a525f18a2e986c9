/*
 * Client-side Binder proxy for the dynamite loader V2 interface descriptor, turning each method
 * call into one transaction on the wrapped binder. Arguments go into a request obtained from the
 * base class and are sent with transactAndReadReply. The single binder in the reply is converted
 * back to a WrappedObject.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class DynamiteLoaderV2Proxy extends BaseBinderProxy implements ModuleLoaderV2 {
   public DynamiteLoaderV2Proxy(IBinder binder) {
      super(binder, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
   }

   @Override
   public final WrappedObject getModuleContext(WrappedObject context, String moduleName, int version, WrappedObject extra) throws RemoteException {
      Parcel request = super.obtainRequest();
      ParcelHelper.writeBinder(request, context);
      request.writeString(moduleName);
      request.writeInt(version);
      ParcelHelper.writeBinder(request, extra);
      // The two methods write the same four fields in the same order and differ only in
      // transaction code, 2 here and 3 below; the reply is recycled once its binder has been read.
      Parcel reply = super.transactAndReadReply(2, request);
      WrappedObject result = WrappedObject.Stub.asInterface(reply.readStrongBinder());
      reply.recycle();
      return result;
   }

   @Override
   public final WrappedObject getModuleVersion(WrappedObject context, String moduleName, int version, WrappedObject extra) throws RemoteException {
      Parcel request = super.obtainRequest();
      ParcelHelper.writeBinder(request, context);
      request.writeString(moduleName);
      request.writeInt(version);
      ParcelHelper.writeBinder(request, extra);
      Parcel reply = super.transactAndReadReply(3, request);
      WrappedObject result = WrappedObject.Stub.asInterface(reply.readStrongBinder());
      reply.recycle();
      return result;
   }
}
