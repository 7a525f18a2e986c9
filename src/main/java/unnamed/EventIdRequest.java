/*
 * Registration that asks the client's remote service to generate an event id for the callback.
 * Cancelling instead hands the callback a null result.
 */
package unnamed;

import android.os.RemoteException;

public final class EventIdRequest extends AbstractRegistration {
    public final Client session;
    public final EventIdCallback callback;

    public EventIdRequest(Client client, EventIdCallback callback) {
        super(client, true);
        this.session = client;
        this.callback = callback;
    }

    @Override
    public final void execute() throws RemoteException {
        this.session.service.generateEventId(this.callback);
    }

    @Override
    public final void cancel() {
        this.callback.onResult(null);
    }
}
