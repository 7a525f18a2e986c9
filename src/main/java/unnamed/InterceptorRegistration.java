/*
 * Registration that, when registerInterceptor runs, installs the given EventInterceptor on the
 * client's service; a RemoteException from that call passes to the caller.
 */
package unnamed;

import android.os.RemoteException;

public final class InterceptorRegistration extends AbstractRegistration {
    public final Client client;
    public final EventInterceptor interceptor;

    public InterceptorRegistration(Client client2, EventInterceptor interceptor2) {
        super(client2, true);
        this.client = client2;
        this.interceptor = interceptor2;
    }

    @Override
    public final void registerInterceptor() throws RemoteException {
        this.client.service.setEventInterceptor(this.interceptor);
    }
}
