package unnamed

import net.mirivio.protobuf.user.User
import rx.Single
import rx.functions.Func1

/**
 * Starts the connection setup of a sign-in to the server it is given.
 */
class ConnectionStarter(private val flow: RegistrationFlow) : Func1<String, Single<User>> {
    override fun call(serverUrl: String): Single<User> =
        flow.setupConnectionProgressHandler.connect(serverUrl).toSingle()
}
