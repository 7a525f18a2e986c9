package unnamed

import net.mirivio.protobuf.call.Call

/** Posted on /conference/started with the call. */
class ConferenceStartedEvent(call: Call) : UiResult.Data<Call>(call)
