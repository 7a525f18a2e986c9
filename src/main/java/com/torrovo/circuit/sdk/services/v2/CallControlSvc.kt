/*
 * Declares the call-control operations of the service named mobileCallControlSvc as methods
 * without bodies. Each method's annotation names the function it is bound to, and most also name a
 * result mapper class. Operations that only succeed or fail return BooleanCall. Those that yield
 * data return ResultCall typed to the expected value, such as Call, Boolean or an array of Call.
 * Three annotation kinds appear: JsServiceCall, JsFunction and JsPromiseFunction. Many methods
 * take the call id as their first argument.
 */
package com.torrovo.circuit.sdk.services.v2

import androidx.annotation.Keep

import com.torrovo.circuit.sdk.model.AddToCallParticipant
import com.torrovo.circuit.sdk.model.CallQualityRating
import com.torrovo.circuit.sdk.model.GetNetworkQualityInfo
import com.torrovo.circuit.sdk.model.ReceiverConfiguration
import com.torrovo.circuit.sdk.model.ShareOption

import net.mirivio.protobuf.call.AtcCallInfo
import net.mirivio.protobuf.call.Call
import net.mirivio.protobuf.call.MediaType
import net.mirivio.protobuf.call.RtcParticipant
import net.mirivio.protobuf.conversation.Participant
import net.mirivio.protobuf.rtc.RtcQualityRating
import net.mirivio.protobuf.rtc.RtcQuestion

import unnamed.BooleanCall
import unnamed.JsFunction
import unnamed.JsPromiseFunction
import unnamed.JsResultHandler
import unnamed.JsServiceCall
import unnamed.JsStringArgument
import unnamed.JsonArgumentValidator
import unnamed.JsService
import unnamed.ResultCall
import unnamed.StopRecordingOptions
import unnamed.TripleValueResultMapper
import unnamed.VoidResultMapper

/**
 * The service name here applies to the whole interface, so renaming the Kotlin interface leaves it
 * unchanged.
 */
@JsService(serviceName = "mobileCallControlSvc")
interface CallControlSvc {

    @JsServiceCall(functionName = "getActiveCall", resultMapper = JsStringArgument::class)
    fun getActiveCall(): ResultCall<Call>

    /**
     * Reports only success or failure through VoidResultMapper. addParticipantToCall is bound to a
     * different function and takes a conversation Participant instead of an AddToCallParticipant.
     */
    @JsServiceCall(functionName = "addParticipantToRtcSession", resultMapper = VoidResultMapper::class)
    fun addParticipantToRtcSession(callId: String, dialTarget: AddToCallParticipant): BooleanCall

    @JsServiceCall(functionName = "canStartScreenShare", resultMapper = JsStringArgument::class)
    fun canStartScreenShare(callId: String): ResultCall<Boolean>

    /**
     * Unlike the other getters here, this one is declared a JsPromiseFunction. Its String argument
     * is named inCall, as in getIncomingCall.
     */
    @JsPromiseFunction(functionName = "getConferenceParticipants", resultMapper = JsStringArgument::class)
    fun getConferenceParticipants(inCall: String): ResultCall<List<RtcParticipant>>

    @JsServiceCall(functionName = "getCalls", resultMapper = JsStringArgument::class)
    fun getCalls(): ResultCall<Array<Call>>

    /**
     * Has the same Array<Call> return type as getCalls but is bound to the getAtcCalls function.
     */
    @JsServiceCall(functionName = "getAtcCalls", resultMapper = JsStringArgument::class)
    fun getAtcCalls(): ResultCall<Array<Call>>

    /** One setting of the tenant's calls, by name: null when the tenant has no such setting. */
    @JsServiceCall(functionName = "getCallSetting", resultMapper = JsStringArgument::class)
    fun fetchCallSetting(name: String): ResultCall<String>

    @JsServiceCall(functionName = "getIncomingCall", resultMapper = JsStringArgument::class)
    fun getIncomingCall(inCall: String): ResultCall<Call>

    /**
     * Yields device positions as AtcCallInfo.Position items rather than Call objects.
     */
    @JsServiceCall(functionName = "getPushDevices", resultMapper = JsStringArgument::class)
    fun getPushDevices(): ResultCall<Array<AtcCallInfo.Position>>

    @JsServiceCall(functionName = "getNetworkQualityInfo", resultMapper = JsStringArgument::class)
    fun getNetworkQualityInfo(callId: String): ResultCall<GetNetworkQualityInfo>

    /**
     * offset and limit are passed on as given, since nothing on this side checks their range. The
     * result goes through JsResultHandler, the same mapper raiseQuestion uses.
     */
    @JsFunction(functionName = "getQuestions", resultMapper = JsResultHandler::class)
    fun getQuestions(offset: Int, limit: Int): ResultCall<Array<RtcQuestion>>

    @JsServiceCall(functionName = "hasActiveCall", resultMapper = JsStringArgument::class)
    fun hasActiveCall(): ResultCall<Boolean>

    @JsServiceCall(functionName = "isConnectionInProgress", resultMapper = JsStringArgument::class)
    fun isConnectionInProgress(): ResultCall<Boolean>

    @JsServiceCall(functionName = "isPinVideoSupported", resultMapper = JsStringArgument::class)
    fun isPinVideoSupported(callId: String): ResultCall<Boolean>

    /**
     * dropParticipant and the two toggles below each act on one RtcParticipant within a call and
     * return a String mapped by JsStringArgument.
     */
    @JsFunction(functionName = "dropParticipant", resultMapper = JsStringArgument::class)
    fun dropParticipant(callId: String, rtcParticipant: RtcParticipant): ResultCall<String>

    @JsFunction(functionName = "toggleMuteParticipant", resultMapper = JsStringArgument::class)
    fun toggleMuteParticipant(callId: String, rtcParticipant: RtcParticipant): ResultCall<String>

    @JsFunction(functionName = "toggleVideoParticipant", resultMapper = JsStringArgument::class)
    fun toggleVideoParticipant(callId: String, rtcParticipant: RtcParticipant): ResultCall<String>

    @JsFunction(functionName = "addScreenShare", resultMapper = VoidResultMapper::class)
    fun addScreenShare(callId: String, shareOption: ShareOption): BooleanCall

    @JsServiceCall(functionName = "addParticipantToCall", resultMapper = VoidResultMapper::class)
    fun addParticipantToCall(callId: String, participant: Participant): BooleanCall

    /**
     * hasVideo is a MediaType here, while pullRemoteCall takes a Boolean. TripleValueResultMapper
     * maps the resulting Call, as it does for pullRemoteCall, joinGroupCall and makeCall.
     */
    @JsFunction(functionName = "answerCall", resultMapper = TripleValueResultMapper::class)
    fun answerCall(callId: String, hasVideo: MediaType): ResultCall<Call>

    /**
     * Names no result mapper, like both changeHDVideo overloads below, and takes the level as a
     * plain String.
     */
    @JsServiceCall(functionName = "changeVideoResolution")
    fun changeVideoResolution(callId: String, level: String): BooleanCall

    @JsServiceCall(functionName = "changeHDVideo")
    fun changeHDVideo(callId: String, shouldContinueInHD: Boolean, resolution: String): BooleanCall

    /**
     * Overloads changeHDVideo under the same function name. Here resolution is untyped and a
     * channel string is added, so the Kotlin overload is picked by the argument types.
     */
    @JsServiceCall(functionName = "changeHDVideo")
    fun changeHDVideo(callId: String, shouldContinueInHD: Boolean, resolution: Any, channel: String): BooleanCall



    /*** Use startConferenceWithOptions to start a conference on a particular region
     * @param options - desiredRegion is the name of the region to start the conference in
     **/
    @JsServiceCall(functionName = "startConferenceWithOptions")
    fun startConferenceWithOptions(callId: String, hasVideo: MediaType, options: CallOptions): BooleanCall

    /**
     * Takes the same call id and MediaType as startConferenceWithOptions but no region options,
     * and names VoidResultMapper.
     */
    @JsServiceCall(functionName = "startConference", resultMapper = VoidResultMapper::class)
    fun startConference(callId: String, hasVideo: MediaType): BooleanCall

    /**
     * stopRecording takes a StopRecordingOptions value named participant, and startRecording takes
     * only a hidePanels flag, so neither takes a call id.
     */
    @JsServiceCall(functionName = "stopRecording", resultMapper = VoidResultMapper::class)
    fun stopRecording(participant: StopRecordingOptions): BooleanCall

    @JsServiceCall(functionName = "startRecording", resultMapper = VoidResultMapper::class)
    fun startRecording(hidePanels: Boolean): BooleanCall

    @JsServiceCall(functionName = "startRecordingParticipant")
    fun startRecordingParticipant(callId: String): BooleanCall

    /**
     * startTranscription and stopTranscription take no arguments and name no result mapper.
     */
    @JsServiceCall(functionName = "startTranscription")
    fun startTranscription(): BooleanCall

    @JsServiceCall(functionName = "stopTranscription")
    fun stopTranscription(): BooleanCall

    @JsFunction(functionName = "removeScreenShare", resultMapper = VoidResultMapper::class)
    fun removeScreenShare(callId: String): BooleanCall

    @JsFunction(functionName = "pullRemoteCall", resultMapper = TripleValueResultMapper::class)
    fun pullRemoteCall(callIdOrRemoteDeviceName: String, hasVideo: Boolean): ResultCall<Call>

    /**
     * The signature allows null for receivers as well as a list.
     */
    @JsPromiseFunction(functionName = "setIncomingVideoStreams", resultMapper = VoidResultMapper::class)
    fun setIncomingVideoStreams(
        callId: String,
        receivers: List<ReceiverConfiguration>?
    ): BooleanCall

    /**
     * The only method here mapped by VoidResultMapper.UndefinedValue.
     */
    @JsFunction(functionName = "endCall", resultMapper = VoidResultMapper.UndefinedValue::class)
    fun endCall(callId: String): BooleanCall

    @JsFunction(functionName = "removeFromStage", resultMapper = JsStringArgument::class)
    fun removeFromStage(callid: String): ResultCall<String>

    /**
     * callid is an Int here, while the other methods take their call ids as String.
     */
    @JsFunction(functionName = "inviteToStageAnswer", resultMapper = VoidResultMapper::class)
    fun inviteToStageAnswer(callid: Int, accept: Boolean): BooleanCall

    @JsFunction(functionName = "joinGroupCall", resultMapper = TripleValueResultMapper::class)
    fun joinGroupCall(callId: String, hasVideo: MediaType): ResultCall<Call>

    /**
     * dialTarget is nullable in the signature.
     */
    @JsFunction(functionName = "makeCall", resultMapper = TripleValueResultMapper::class)
    fun makeCall(dialTarget: String?, hasVideo: MediaType): ResultCall<Call>

    @JsFunction(functionName = "muteRtcSession", resultMapper = VoidResultMapper::class)
    fun muteRtcSession(callId: String): BooleanCall

    /**
     * The only method mapped by JsonArgumentValidator, and it needs both a CallQualityRating and
     * an RtcQualityRating.
     */
    @JsFunction(functionName = "submitCallQualityRating", resultMapper = JsonArgumentValidator::class)
    fun submitCallQualityRating(rating: CallQualityRating, rtcRating: RtcQualityRating): BooleanCall

    /**
     * x and y are passed on as given, and nothing on this side checks their range.
     */
    @JsServiceCall(functionName = "sendParticipantPointer")
    fun sendParticipantPointer(callId: String, x: Float, y: Float): BooleanCall

    @JsFunction(functionName = "raiseQuestion", resultMapper = JsResultHandler::class)
    fun raiseQuestion(question: String, isAnonymous: Boolean): ResultCall<String>

    @JsFunction(functionName = "renegotiateMedia", resultMapper = VoidResultMapper::class)
    fun renegotiateMedia(callid: String): BooleanCall

    /**
     * Sets a default for remote video that is not tied to any call id.
     */
    @JsServiceCall(functionName = "setDisableRemoteVideoByDefault", resultMapper = VoidResultMapper::class)
    fun setDisableRemoteVideoByDefault(disableRemoteVideoByDefault: Boolean): BooleanCall


    @JsFunction(functionName = "toggleMute", resultMapper = VoidResultMapper::class)
    fun toggleMute(callId: String): BooleanCall

    /**
     * Takes a conversation id, while toggleMute and toggleVideo take a call id.
     */
    @JsFunction(functionName = "toggleRemoteVideo", resultMapper = VoidResultMapper::class)
    fun toggleRemoteVideo(conversationId: String): BooleanCall

    @JsFunction(functionName = "toggleVideo", resultMapper = VoidResultMapper::class)
    fun toggleVideo(callId: String): BooleanCall

    @Keep
    data class CallOptions(val desiredRegion: String?)
}
