/*
 * Maps a raw Retrofit string response to T through the owner's handleRawGetResponse.
 */
package unnamed

import retrofit2.Response
import rx.functions.Func1

class ContextMapper<T, R>(val owner: CircuitHttpClient) : Func1<Response<String>, T> {

    override fun call(result: Response<String>): T = owner.handleRawGetResponse(result) as T
}
