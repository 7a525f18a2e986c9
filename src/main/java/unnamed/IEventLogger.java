/*
 * Binder interface to log named events with a Bundle payload and timestamp, and to read a version.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface IEventLogger extends IInterface {
    void logEvent(String packageName, String name, Bundle data, long timestamp) throws RemoteException;

    int getVersion() throws RemoteException;
}
