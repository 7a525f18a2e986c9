/*
 * Forwards each received error to the client's processError.
 */
package unnamed

class HttpClientErrorCallback<T>(private val owner: CircuitHttpClient) : Callback<Throwable> {

    override fun call(throwable: Throwable) {
        owner.processError(throwable)
    }

}
