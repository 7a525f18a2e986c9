/*
 * Wraps a Call as UiResult.Data and adds no accessible members.
 */
package unnamed

import net.mirivio.protobuf.call.Call

class ConferenceLeavingEvent(call: Call) : UiResult.Data<Call>(call) {
    init {
        val call: Call = data
    }
}
