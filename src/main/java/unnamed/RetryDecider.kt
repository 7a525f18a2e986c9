package unnamed

import com.torrovo.circuit.http.HttpFlowError
import java.net.SocketTimeoutException

object RetryDecider : BiMapFunction<Throwable?, Int?, Pair<Int?, Throwable?>?> {
    override fun mapErrorAndRetries(err: Throwable?, retries: Int?): Pair<Int?, Throwable?>? {
        val retry: Int?
        retry = if (err is HttpFlowError.Unauthorized || err is SocketTimeoutException) {
            retries
        } else {
            3
        }
        return Pair(retry, err)
    }
}
