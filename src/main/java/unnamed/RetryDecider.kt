/*
 * Pairs each error with a retry count. Unauthorized and socket timeout errors keep the incoming
 * count, and every other error gets 3.
 */
package unnamed

import com.torrovo.circuit.http.HttpFlowError
import java.net.SocketTimeoutException
import rx.functions.Func2

object RetryDecider : Func2<Throwable, Int, Pair<Int, Throwable>> {
    override fun call(err: Throwable, retries: Int): Pair<Int, Throwable> {
        val retry: Int
        retry = if (err is HttpFlowError.Unauthorized || err is SocketTimeoutException) {
            retries
        } else {
            3
        }
        return Pair(retry, err)
    }
}
