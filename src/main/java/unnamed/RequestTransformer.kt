package unnamed

interface RequestTransformer {
    /**
     * The result may be null, so callers must handle a missing invoker.
     */
    fun createRequest(requestFactory: DualListener<out JsInvoker>): JsInvoker?
}
