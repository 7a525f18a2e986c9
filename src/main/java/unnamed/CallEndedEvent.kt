package unnamed

import net.mirivio.protobuf.call.Call

/** Posted on /call/ended: the call, and whether the app already handled its end. */
class CallEndedEvent(call: Call?, isHandled: Boolean?) : UiResult.Pair2<Call?, Boolean?>(call, isHandled) {
    @JvmField val call: Call? = call
    @JvmField val isHandled: Boolean? = isHandled
}
