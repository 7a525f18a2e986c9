package unnamed

import net.mirivio.protobuf.call.Call

/**
 * A call screen that shows one call: each update of the call is drawn with [updateUiForCall].
 */
interface CallView {
    fun updateUiForCall(call: Call)
}
