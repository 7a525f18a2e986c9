package unnamed

class MessageCallback<T>(@JvmField val manager: CircuitHttpClient) : d06 {
    override fun call(value: Any?) {
        // value must be an HttpResult; any other type throws ClassCastException.
        manager.handleGetResponseResult(value as HttpResult)
    }
}
