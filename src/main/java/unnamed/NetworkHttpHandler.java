/*
 * Creates GET, DELETE and POST clients that share one session provider, event bus, network manager
 * and tenant settings. Each client turns an observer id into a ResponseObserver and checks that a
 * data path exists. It then resolves the server URL to obtain a RequestService and subscribes
 * success and error actions that report to that observer. A missing network and a bad URL both
 * post an error event and then end in onFailure with code -1002 and an empty message. POST clients
 * read their whole body from a file when they are created.
 */
package unnamed;

import android.annotation.SuppressLint;

import com.torrovo.circuit.device.network.NetworkManagerImpl;
import com.torrovo.circuit.http.NoNetworkConnectionException;
import com.torrovo.circuit.sdk.core.js.handlers.HttpHandler;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class NetworkHttpHandler implements HttpHandler {
    public static final String TAG;
    public final EventBus eventBus;
    /**
     * Clients copy this reference when they are created, so reassigning it only affects clients
     * made afterwards.
     */
    public TenantSettings endpoint;
    public final NetworkManager networkManager;
    public final InteractorProvider sessionProvider;

    static {
        TAG = "";
    }

    /**
     * Casts to NetworkManagerImpl, so any other NetworkManager fails with ClassCastException. With
     * no data path it posts a ThrowableEvent wrapping NoNetworkConnectionException before
     * returning false, which leaves the caller only to fail its observer.
     */
    public static boolean ensureNetworkAvailable(EventBus eventBus, NetworkManager networkManager) {
        if (((NetworkManagerImpl) networkManager).getNetworkState().isDatapathAvailable()) {
            return true;
        }
        eventBus.post(new ThrowableEvent(new NoNetworkConnectionException()));
        return false;
    }

    public NetworkHttpHandler(InteractorProvider interactorProvider, EventBus eventBus, NetworkManager networkManager, TenantSettings tenantSettings) {
        this.sessionProvider = interactorProvider;
        this.eventBus = eventBus;
        this.networkManager = networkManager;
        this.endpoint = tenantSettings;
    }

    public static final class PostClientImpl implements PostClient {
        public final RequestBody body;
        public final InteractorProvider sessionProvider;
        public final EventBus eventBus;
        public final Map<String, String> headers;
        public final NetworkManager networkManager;
        public final TenantSettings endpoint;
        public final String url;

        public PostClientImpl(String url, Map<String, String> headers, String filePath, InteractorProvider interactorProvider, EventBus eventBus, NetworkManager networkManager, TenantSettings tenantSettings) {
            this.url = url;
            this.headers = headers;
            this.sessionProvider = interactorProvider;
            this.eventBus = eventBus;
            this.networkManager = networkManager;
            this.endpoint = tenantSettings;
            // The buffer size comes from the file length. A missing file gives length 0 and a
            // FileNotFoundException, so the body ends up empty. If reading fails midway, the error
            // is logged and the unread bytes stay zero.
            byte[] bArr = new byte[((int) new File(filePath).length())];
            try (DataInputStream dataInputStream = new DataInputStream(new BufferedInputStream(new FileInputStream(filePath)))) {
                dataInputStream.readFully(bArr);
            } catch (IOException e) {
                AppLogger.errorWithThrowable(NetworkHttpHandler.TAG, e);
            }
            // The body is built once here and reused by every post call on this client.
            this.body = RequestBody.create(MediaType.parse("audio/mp4"), bArr);
        }

        @Override
        @SuppressLint({"RxLeakedSubscription"})
        public void post(long observerId) {
            ResponseObserver responseObserver = new ResponseObserver(observerId);
            // With no data path, no request is made and the observer fails right away.
            if (!NetworkHttpHandler.ensureNetworkAvailable(this.eventBus, this.networkManager)) {
                responseObserver.onFailure(-1002, "");
                return;
            }
            RequestService interactor;
            // An IllegalArgumentException while resolving the URL or obtaining the service is
            // logged and posted as an event. It is then reported to the observer the same way as a
            // missing network.
            try {
                interactor = this.sessionProvider.provide(ConversationUtils.resolveServerUrl(this.url, this.endpoint));
            } catch (IllegalArgumentException e) {
                AppLogger.errorWithThrowable(NetworkHttpHandler.TAG, e);
                this.eventBus.post(new ThrowableEvent(e));
                responseObserver.onFailure(-1002, "");
                return;
            }
            // The subscription is not kept; both actions report back through the same observer.
            interactor.postUrl(this.url, this.headers, this.body).subscribe(new PostSuccessAction(responseObserver), new PostErrorAction(responseObserver));
        }
    }

    public static final class GetClientImpl implements GetClient {
        public TenantSettings endpoint;
        public final EventBus eventBus;
        public final NetworkManager networkManager;
        public final InteractorProvider sessionProvider;
        public final String url;

        public GetClientImpl(String url, InteractorProvider interactorProvider, EventBus eventBus, NetworkManager networkManager, TenantSettings tenantSettings) {
            this.url = url;
            this.sessionProvider = interactorProvider;
            this.eventBus = eventBus;
            this.networkManager = networkManager;
            this.endpoint = tenantSettings;
        }

        @Override
        @SuppressLint({"RxLeakedSubscription"})
        public void get(long observerId) {
            // The log calls here only add trace lines; otherwise the steps follow the same order
            // as the POST and DELETE clients.
            AppLogger.info(NetworkHttpHandler.TAG, "Perform get method");
            ResponseObserver responseObserver = new ResponseObserver(observerId);
            if (!NetworkHttpHandler.ensureNetworkAvailable(this.eventBus, this.networkManager)) {
                AppLogger.warning(NetworkHttpHandler.TAG, "There is no data path");
                responseObserver.onFailure(-1002, "");
                return;
            }
            RequestService interactor;
            try {
                AppLogger.info(NetworkHttpHandler.TAG, "create Http client");
                interactor = this.sessionProvider.provide(ConversationUtils.resolveServerUrl(this.url, this.endpoint));
            } catch (IllegalArgumentException e) {
                AppLogger.errorWithThrowable(NetworkHttpHandler.TAG, e);
                this.eventBus.post(new ThrowableEvent(e));
                responseObserver.onFailure(-1002, "");
                return;
            }
            AppLogger.info(NetworkHttpHandler.TAG, "Perform get request");
            // GET uses the retrying call, and its error action also receives this client, unlike
            // the POST error action.
            interactor.getWithRetry(this.url).subscribe(new GetSuccessAction(responseObserver), new GetErrorAction(this, responseObserver));
        }
    }

    public static final class DeleteClientImpl implements DeleteClient {
        public TenantSettings endpoint;
        public final EventBus eventBus;
        public final NetworkManager networkManager;
        public final InteractorProvider sessionProvider;
        public final String url;

        public DeleteClientImpl(String url, InteractorProvider interactorProvider, EventBus eventBus, NetworkManager networkManager, TenantSettings tenantSettings) {
            this.url = url;
            this.sessionProvider = interactorProvider;
            this.eventBus = eventBus;
            this.networkManager = networkManager;
            this.endpoint = tenantSettings;
        }

        @Override
        @SuppressLint({"RxLeakedSubscription"})
        public void delete(long observerId) {
            ResponseObserver responseObserver = new ResponseObserver(observerId);
            if (!NetworkHttpHandler.ensureNetworkAvailable(this.eventBus, this.networkManager)) {
                responseObserver.onFailure(-1002, "");
                return;
            }
            RequestService interactor;
            try {
                interactor = this.sessionProvider.provide(ConversationUtils.resolveServerUrl(this.url, this.endpoint));
            } catch (IllegalArgumentException e) {
                AppLogger.errorWithThrowable(NetworkHttpHandler.TAG, e);
                this.eventBus.post(new ThrowableEvent(e));
                responseObserver.onFailure(-1002, "");
                return;
            }
            // The error action receives this client along with the observer, as for GET.
            interactor.delete(this.url).subscribe(new DeleteSuccessAction(responseObserver), new DeleteErrorAction(this, responseObserver));
        }
    }

    @Override
    public GetClient createGetClient(String url) {
        // Nothing is requested yet; the network check and URL resolution happen on each get call.
        return new GetClientImpl(url, this.sessionProvider, this.eventBus, this.networkManager, this.endpoint);
    }

    @Override
    public DeleteClient createDeleteClient(String url) {
        return new DeleteClientImpl(url, this.sessionProvider, this.eventBus, this.networkManager, this.endpoint);
    }

    @Override
    public PostClient createPostClient(String url, String[] headerNames, String[] headerValues, String filePath) {
        HashMap hashMap = new HashMap();
        // Names and values pair by index up to the shorter array: 3 names and 2 values give 2
        // headers and drop the third name. A repeated name keeps its last value.
        int min = Math.min(headerNames.length, headerValues.length);
        for (int i = 0; i < min; i++) {
            hashMap.put(headerNames[i], headerValues[i]);
        }
        // This is set after the caller's headers, so it replaces a caller value under the exact
        // key Connection. HashMap keys are case-sensitive, so a lowercase connection entry stays
        // alongside it.
        hashMap.put("Connection", "keep-alive");
        // The file is read synchronously inside this constructor call.
        return new PostClientImpl(url, hashMap, filePath, this.sessionProvider, this.eventBus, this.networkManager, this.endpoint);
    }
}
