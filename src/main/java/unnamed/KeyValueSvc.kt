package unnamed

/**
 * The SDK's key-value service as the graph binds it (AppComponent.getKeyValueSvc()): a JS service
 * proxy. No caller calls a function of it.
 */
@JsService(serviceName = "mobileKeyValueSvc")
interface KeyValueSvc
