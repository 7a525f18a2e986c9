/*
 * Wraps a Call as UiResult.Data; the init block only reads it back.
 */
package unnamed

import net.mirivio.protobuf.call.Call

class CallSdpConnectedEvent(call: Call): UiResult.Data<Call>(call) {

    init {
        val callData: Call = data
    }
}
