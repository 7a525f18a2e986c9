/*
 * Handles an error from a delete request. It logs the Throwable under NetworkHttpHandler's tag,
 * posts it as a ThrowableEvent on the client's event bus, then reports failure code -1002 with an
 * empty message to the response observer.
 */
package unnamed;

import com.torrovo.circuit.sdk.core.js.handlers.HttpHandler;

import java.util.Objects;
import rx.functions.Action1;

public final class DeleteErrorAction implements Action1 {
    public final NetworkHttpHandler.DeleteClientImpl deleteClient;
    public final HttpHandler.DeleteClient.ResponseObserver responseObserver;

    public DeleteErrorAction(NetworkHttpHandler.DeleteClientImpl deleteClientImpl, HttpHandler.DeleteClient.ResponseObserver responseObserver) {
        this.deleteClient = deleteClientImpl;
        this.responseObserver = responseObserver;
    }

    @Override // unnamed.Action1
    public final void call(Object obj) {
        NetworkHttpHandler.DeleteClientImpl deleteClientImpl = this.deleteClient;
        HttpHandler.DeleteClient.ResponseObserver responseObserver = this.responseObserver;
        Throwable th = (Throwable) obj;
        // Throws NullPointerException before anything is logged if no client was given. The cast
        // above throws ClassCastException if the emitted value is not a Throwable.
        Objects.requireNonNull(deleteClientImpl);
        AppLogger.errorWithThrowable(NetworkHttpHandler.TAG, th);
        deleteClientImpl.eventBus.post(new ThrowableEvent(th));
        responseObserver.onFailure(-1002, "");
    }
}
