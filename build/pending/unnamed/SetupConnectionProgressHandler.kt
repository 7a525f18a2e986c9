package unnamed

import com.torrovo.circuit.common.notification.firebase.FirebaseTokenHelper
import com.torrovo.circuit.sdk.services.v2.RegularRegistrationSvc
import net.mirivio.protobuf.user.User
import rx.Observable

/**
 * Sets the JS SDK's connection to a server up (setupConnectionsAdapter with the server's URL, host,
 * base URL and port, as ServerUrlHandler splits them) and tells whether a setup is running; after
 * a setup the push token is sent.
 */
internal class SetupConnectionProgressHandler(
    private val registrationSvc: RegularRegistrationSvc,
    private val serverUrlHandler: ServerUrlHandler,
    private val firebaseTokenHelper: FirebaseTokenHelper
) {
    /** True from the start of a setup until it ends. */
    @Volatile
    @JvmField
    var inProgress = false

    val value: Boolean get() = inProgress

    fun connect(serverUrl: String): Observable<User> = Observable.defer {
        inProgress = true
        serverUrlHandler.value = serverUrl
        registrationSvc.setupConnectionsAdapter(serverUrl, serverUrlHandler.key, serverUrlHandler.value, serverUrlHandler.label)
            .toObservable()
    }
        .doOnNext { firebaseTokenHelper.generateAndSendToken() }
        .doOnTerminate { inProgress = false }
}
