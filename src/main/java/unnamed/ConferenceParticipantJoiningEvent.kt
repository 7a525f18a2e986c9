/*
 * Wraps a Call as single-value UiResult data, adding no members.
 */
package unnamed

import net.mirivio.protobuf.call.Call

class ConferenceParticipantJoiningEvent(callData: Call) :
    UiResult.Data<Call>(callData) {
    init {
        data
    }

}
