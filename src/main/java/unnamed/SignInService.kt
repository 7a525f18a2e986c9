package unnamed

import rx.Single

/**
 * The sign-in: logs in on one of the datacenters with the user's credentials and sets up the
 * connection to the server; each gives the server's address.
 */
interface SignInService {
    fun setupConnection(link: String): Single<String>
    fun login(datacenters: Array<String>, credentials: SignInCredentials): Single<String>
}
