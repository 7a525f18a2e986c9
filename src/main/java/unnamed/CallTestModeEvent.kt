/*
 * UI result carrying a non-null Call, exposed through value.
 */
package unnamed

import net.mirivio.protobuf.call.Call

class CallTestModeEvent(call: Call): UiResult.Data<Call>(call){
    val value = data
}
