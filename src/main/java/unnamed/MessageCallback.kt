package unnamed

import retrofit2.Response
import rx.functions.Action1

class MessageCallback<T>(@JvmField val manager: CircuitHttpClient) : Action1<Any?> {
    override fun call(value: Any?) {
        // value must be a Response; any other type throws ClassCastException.
        manager.handleGetResponseResult(value as Response<*>)
    }
}
