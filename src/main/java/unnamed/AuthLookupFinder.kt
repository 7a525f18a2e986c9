package unnamed

import com.torrovo.circuit.ncm.signin.lookup.LookupResponse
import rx.Observable

/**
 * Finds how an email signs in: one lookup answer over the given servers.
 */
interface AuthLookupFinder {
    fun lookup(servers: Collection<String>, email: String): Observable<LookupResponse>
}
