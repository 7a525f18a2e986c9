/*
 * Task for the eu0 service: a() calls getCachedAppInstanceId on the service's j field, passing
 * callback to receive the id, while b() answers callback with null.
 */
package unnamed;

import android.os.RemoteException;

public final class CachedAppInstanceIdTask extends tt0 {
    public final t21 callback;
    public final eu0 service;

    public CachedAppInstanceIdTask(eu0 service, t21 callback) {
        super(service, true);
        this.service = service;
        this.callback = callback;
    }

    public final void a() throws RemoteException {
        this.service.j.getCachedAppInstanceId(this.callback);
    }

    public final void b() {
        this.callback.C0(null);
    }
}
