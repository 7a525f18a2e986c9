package unnamed

import com.torrovo.circuit.common.notification.firebase.FirebaseTokenHelper
import com.torrovo.circuit.sdk.services.v2.RegularRegistrationSvc
import net.mirivio.protobuf.user.User
import rx.Observable

/**
 * Sets up the SDK's connections to a server for the signed-in session, one setup at a time:
 * [inProgress] is true from the start of a setup until it ends.
 */
class SetupConnectionProgressHandler(
    private val registrationSvc: RegularRegistrationSvc,
    private val serverUrlStore: ValueStore,
    private val firebaseTokenHelper: FirebaseTokenHelper,
    private val sessionStore: TenantSettings
) {
    @JvmField
    @Volatile
    var inProgress = false

    /**
     * Connects to [serverUrl] (a host name, with its port when it has one) as BlRestartHelperImpl
     * does: the server, its host, its https base URL and its port; the SDK's WebSocket carries the
     * session cookie of the sign-in. A successful setup sends the push token if one is due.
     */
    fun connect(serverUrl: String): Observable<User> = Observable.defer {
        inProgress = true
        serverUrlStore.setValue(serverUrl)
        registrationSvc.setupConnectionsAdapter(
            serverUrl, serverUrlStore.getKey(), serverUrlStore.getValue(), serverUrlStore.getLabel()
        ).toObservable()
    }
        .doOnNext { firebaseTokenHelper.generateAndSendTokenIfNeeded() }
        .doOnTerminate { inProgress = false }
        .doOnUnsubscribe { inProgress = false }
}
