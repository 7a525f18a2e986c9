/*
 * Wraps a Call as the data of a UiResult.Data.
 */
package unnamed

import net.mirivio.protobuf.call.Call

class CallItem2(call: Call) : UiResult.Data<Call>(call)
