package unnamed

import net.mirivio.protobuf.call.Call

/** Posted on /call/incoming with the incoming call. */
class CallData(call: Call) : UiResult.Data<Call>(call) {
    @JvmField val call: Call = call
}
