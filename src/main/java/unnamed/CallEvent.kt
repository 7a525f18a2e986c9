/*
 * Pairs a Call with a string as a UiResult event, exposing the Call as call.
 */
package unnamed

import net.mirivio.protobuf.call.Call

class CallEvent(data1: Call, data2: String) : UiResult.Pair2<Call, String>(data1, data2) {
    val call = data1
}
