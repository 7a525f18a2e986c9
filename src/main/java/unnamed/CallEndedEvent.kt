package unnamed

import net.mirivio.protobuf.call.Call

/**
 * UI result pairing an optional call with an optional result flag under named properties.
 */
class CallEndedEvent(call: Call?, result: Boolean?) : UiResult.Pair2<Call?, Boolean?>(call, result) {
    val call: Call? = data1

    val result: Boolean?
        get() = data2
}
