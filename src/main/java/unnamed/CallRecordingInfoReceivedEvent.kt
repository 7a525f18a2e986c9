package unnamed

import net.mirivio.protobuf.call.Call

/** Posted on /call/recording/info with the call whose recording state changed. */
class CallRecordingInfoReceivedEvent(call: Call?) : UiResult.Data<Call?>(call) {
    @JvmField val call: Call? = call
}
