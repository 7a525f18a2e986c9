package unnamed

import retrofit2.Response

class MessageCallback<T>(@JvmField val manager: CircuitHttpClient) : d06 {
    override fun call(value: Any?) {
        // value must be a Response; any other type throws ClassCastException.
        manager.handleGetResponseResult(value as Response)
    }
}
