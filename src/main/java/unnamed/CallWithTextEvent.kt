/*
 * Carries a Call with a string payload as a two-value UiResult event.
 */
package unnamed

import net.mirivio.protobuf.call.Call

class CallWithTextEvent(call: Call, payload: String) : UiResult.Pair2<Call, String>(call, payload) {

    val call: Call = data1
    val payload: String = data2
}
