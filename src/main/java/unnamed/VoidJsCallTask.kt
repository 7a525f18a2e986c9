/*
 * A Runnable that runs a void JS call on the current thread. It reports success or failure through
 * the service's postExecutor.
 */
package unnamed

import com.torrovo.circuit.call.JsCallException

class VoidJsCallTask(
    private val service: JsCallRunner,
    private val request: JsCall,
    private val callback: BooleanCall.JsCallListener
) : Runnable {

    override fun run() {
        try {
            service.executeVoid(request)
            // The success callback runs only after executeVoid returns without throwing.
            service.postExecutor.execute { callback.onSuccess(request) }
        } catch (e: JsCallException) {
            // Only JsCallException is caught and reported. Any other exception escapes run() with
            // no callback.
            service.postExecutor.execute { callback.onError(request, e) }
        }
    }
}
