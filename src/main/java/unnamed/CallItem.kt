/*
 * UiResult data holding a Call, also exposed as a typed call property.
 */
package unnamed

import net.mirivio.protobuf.call.Call

class CallItem(call: Call) : UiResult.Data<Call>(call) {
    val call: Call = data
}
