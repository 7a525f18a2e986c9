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
     * Connects to [serverUrl] (a host name) with the session of the sign-in: the device id is the
     * client, the session cookie the token. A successful setup sends the push token if one is due.
     */
    fun connect(serverUrl: String): Observable<User> = Observable.defer {
        inProgress = true
        serverUrlStore.setValue(serverUrl)
        registrationSvc.setupConnectionsAdapter(
            serverUrlStore.getValue(), sessionStore.deviceId ?: "", "", sessionStore.userName ?: ""
        ).toObservable()
    }
        .doOnNext { firebaseTokenHelper.generateAndSendTokenIfNeeded() }
        .doOnTerminate { inProgress = false }
        .doOnUnsubscribe { inProgress = false }
}
