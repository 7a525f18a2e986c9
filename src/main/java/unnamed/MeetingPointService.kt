/*
 * Declares three calls into the JavaScript service named by @JsService, each bound to a function
 * name by @JsFunction and taking a meeting point id. Both toggles return BooleanCall mapped
 * through NullIfEmptyJoiner, and the invite returns a ResultCall of CmrInviteResponse.
 */
package unnamed

import com.torrovo.circuit.sdk.model.CmrInviteResponse

@JsService(serviceName = "mobileMeetingPointSvc")
interface MeetingPointService {

    @JsFunction(
        functionName = "toggleScreenShareMeetingPoint",
        resultMapper = NullIfEmptyJoiner::class
    )
    fun toggleScreenShare(meetingPointId: String): BooleanCall

    @JsFunction(
        functionName = "sendMeetingPointInvite",
        resultMapper = JsResultHandler.ResultResolver::class
    )
    fun sendInvite(meetingPointId: String, invitee: String): ResultCall<CmrInviteResponse>

    @JsFunction(
        functionName = "toggleWhiteboardMeetingPoint",
        resultMapper = NullIfEmptyJoiner::class
    )
    fun toggleWhiteboard(meetingPointId: String): BooleanCall
}
