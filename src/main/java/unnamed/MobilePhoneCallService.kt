package unnamed

import com.torrovo.circuit.sdk.model.TelephonyDevices
import net.mirivio.protobuf.call.AtcCallInfo
import net.mirivio.protobuf.call.Call
import net.mirivio.protobuf.call.RtcParticipant

/**
 * Each functionName is the remote name and is independent of the Kotlin method name. Renaming a
 * method here does not rename the remote call.
 */
@JsService(serviceName = "mobilePhoneCallSvc")
interface MobilePhoneCallService {


    @JsServiceCall(functionName = "getDevices", resultMapper = ConversationResultMapper::class)
    fun getDevices(): ResultCall<TelephonyDevices>

    @JsServiceCall(functionName = "hasAnyCallInTransientState", resultMapper = ConversationResultMapper::class)
    fun hasAnyCallInTransientState(): ResultCall<Boolean>

    @JsServiceCall(functionName = "getPhoneCalls", resultMapper = ConversationResultMapper::class)
    fun getPhoneCalls(): ResultCall<Array<Call>>

    @JsServiceCall(functionName = "isConsultationAvailable", resultMapper = ConversationResultMapper::class)
    fun isConsultationAvailable() : ResultCall<Boolean>

    @JsServiceCall(functionName = "canInitiatePhoneCall", resultMapper = ConversationResultMapper::class)
    fun canInitiatePhoneCall(): ResultCall<Boolean>

    @JsServiceCall(functionName = "canInitiateConsultationLocalCall", resultMapper = ConversationResultMapper::class)
    fun canInitiateConsultationLocalCall(): ResultCall<Boolean>

    /**
     * The can* queries take a call id and return a Boolean result for that call.
     */
    @JsServiceCall(functionName = "canRetrieveCall", resultMapper = ConversationResultMapper::class)
    fun canRetrieveCall(callId: String): ResultCall<Boolean>

    @JsServiceCall(functionName = "canMergeCall", resultMapper = ConversationResultMapper::class)
    fun canMergeCall(callId: String): ResultCall<Boolean>

    @JsServiceCall(functionName = "isMergeCallAvailable", resultMapper = ConversationResultMapper::class)
    fun isMergeCallAvailable() : ResultCall<Boolean>

    @JsServiceCall(functionName = "canSwapCall", resultMapper = ConversationResultMapper::class)
    fun canSwapCall(callId: String): ResultCall<Boolean>

    @JsServiceCall(functionName = "canHoldCall", resultMapper = ConversationResultMapper::class)
    fun canHoldCall(callId: String): ResultCall<Boolean>

    /**
     * Void methods return a BooleanCall through VoidResultMapper instead of a value.
     */
    @JsFunction(functionName = "holdCall", resultMapper = VoidResultMapper::class)
    fun holdCall(callId: String) : BooleanCall

    @JsFunction(functionName = "retrieveCall", resultMapper = VoidResultMapper::class)
    fun retrieveCall(callId: String) : BooleanCall

    @JsFunction(functionName = "swapCall", resultMapper = VoidResultMapper::class)
    fun swapCall(callId: String) : BooleanCall

    /**
     * Digits are sent as one string for the given call.
     */
    @JsFunction(functionName = "sendDigits", resultMapper = VoidResultMapper::class)
    fun sendDigits(callId: String, digits:String) : BooleanCall

    @JsFunction(functionName = "toggleMute", resultMapper = VoidResultMapper::class)
    fun toggleMute(callId: String) : BooleanCall

    @JsServiceCall(functionName = "getMergedCallParticipants", resultMapper = ConversationResultMapper::class)
    fun getMergedCallParticipants(callId: String): ResultCall<List<RtcParticipant>>

    /**
     * Unlike other JsFunction entries, this uses ConversationResultMapper and yields the resulting
     * Call.
     */
    @JsFunction(functionName = "pushLocalCall", resultMapper = ConversationResultMapper::class)
    fun pushLocalCall(callId: String, targets: AtcCallInfo.Targets): ResultCall<Call>

    @JsServiceCall(functionName = "canPushLocalCall", resultMapper = ConversationResultMapper::class)
    fun canPushLocalCall(callId: String): ResultCall<Boolean>

    /**
     * pullLiveCall is passed through unchanged. Like pushLocalCall, this returns a Call rather
     * than a BooleanCall.
     */
    @JsFunction(functionName = "pullRemoteCall", resultMapper = ConversationResultMapper::class)
    fun pullRemoteCall(callId: String, pullLiveCall: Boolean): ResultCall<Call>

    @JsServiceCall(functionName = "canConsultTransfer", resultMapper = ConversationResultMapper::class)
    fun canConsultTransfer(callId: String): ResultCall<Boolean>

    @JsServiceCall(functionName = "canTransferCall", resultMapper = ConversationResultMapper::class)
    fun canTransferCall(callId: String): ResultCall<Boolean>

    /**
     * The first argument is a call id and the second is a remote session id.
     */
    @JsFunction(functionName = "transferCall", resultMapper = VoidResultMapper::class)
    fun transferCall(callId: String, remoteSessionId: String): BooleanCall

    @JsFunction(functionName = "mergeCall", resultMapper = VoidResultMapper::class)
    fun mergeCall(callId: String) : BooleanCall

    /**
     * Takes a local session id, not a call id.
     */
    @JsFunction(functionName = "endCall", resultMapper = VoidResultMapper::class)
    fun endCall(localSessionId: String) : BooleanCall

    @JsServiceCall(functionName = "canHangupCall", resultMapper = ConversationResultMapper::class)
    fun canHangupCall(callId: String): ResultCall<Boolean>

    /**
     * The number, name and initiation type are all passed as strings. This returns the created
     * Call.
     */
    @JsFunction(functionName = "dial", resultMapper = ConversationResultMapper::class)
    fun  dial(number: String, name:String, initiationType:String): ResultCall<Call>

    /**
     * Takes a local session id, not a call id. It also takes targets and the video flag, and
     * returns the answered Call.
     */
    @JsFunction(functionName = "answerCall", resultMapper = ConversationResultMapper::class)
    fun  answerCall(localSessionId: String, targets: AtcCallInfo.Targets, isVideoOn: Boolean): ResultCall<Call>

}
