package unnamed

/**
 * The SDK's environment: made once the product settings (JsConfig) are in place, so that whoever
 * takes it, such as JsEngineManager, starts after them.
 */
class CircuitSdk(val options: Any? = null)
