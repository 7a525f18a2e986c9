package unnamed

import net.mirivio.protobuf.user.User
import retrofit2.Response
import rx.Observable

/**
 * What every push notification handler asks the server over HTTP: a user's details, for the
 * status notifications.
 */
interface InteractorBase {
    fun sendFetchUsersRequest(userId: String): Observable<Response<String>>

    /** The user the response carries; empty when it failed or carries none. */
    fun handleUsersResponse(response: Response<String>): Observable<User?>
}
