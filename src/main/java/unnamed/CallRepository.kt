/*
 * Holds the call control service and a dispatcher provider for callers, and adds no behaviour of
 * its own.
 */
package unnamed

import com.torrovo.circuit.sdk.services.v2.CallControlSvc

class CallRepository(
    val callService: CallControlSvc,
    val dispatchers: DispatcherProvider
) {
    companion object
}
