package unnamed

import com.torrovo.circuit.sdk.core.js.JSException
import com.torrovo.circuit.sdk.services.v2.exceptions.SetupConnectionException

/**
 * invokeWithSetup may also throw SetupConnectionException; invoke declares only JSException.
 */
interface JsInvoker {

    /**
     * Invokes a JavaScript call and returns its result; fails if the connection can't be set up.
     */
    @Throws(JSException::class, SetupConnectionException::class)
    fun invokeWithSetup(args: Array<String>): String?

    /**
     * Invokes a JavaScript call and returns its result.
     */
    @Throws(JSException::class)
    fun invoke(args: Array<String>): String?
}
