package unnamed

import net.mirivio.protobuf.call.Call

/**
 * Wraps a Call as the payload of a UiResult.Data.
 */
class CallItem3(call: Call) : UiResult.Data<Call>(call) {
    init {
        val call: Call = data
    }
}
