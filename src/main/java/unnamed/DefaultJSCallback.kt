package unnamed

import com.torrovo.circuit.sdk.core.js.JSCallback

/**
 * Stands in for a callback that the caller left out: the JS side may call it, and nothing happens.
 */
object DefaultJSCallback : JSCallback {
    override fun invoke(args: Array<String>?) = Unit
}
