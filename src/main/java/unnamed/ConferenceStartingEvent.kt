/*
 * UI result that wraps the optional call of a conference that is starting.
 */
package unnamed

import net.mirivio.protobuf.call.Call

class ConferenceStartingEvent(call: Call?) : UiResult.Data<Call?>(call) {

    init {
        data
    }
}
