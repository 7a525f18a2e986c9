/*
 * Declares the phone-call operations of the JavaScript service "mobilePhoneCallSvc" as a Kotlin
 * interface, one method per JavaScript function. The JavaScript function is named in each
 * annotation, and each functionName matches its Kotlin method name. Queries are JsServiceCall
 * entries with the JsStringArgument mapper, and they return ResultCall of the decoded value.
 * Actions are JsFunction entries. Most actions use VoidResultMapper and return BooleanCall, while
 * pushLocalCall, pullRemoteCall, dial and answerCall use JsStringArgument and return
 * ResultCall<Call>.
 */
package unnamed

import com.torrovo.circuit.sdk.model.TelephonyDevices
import net.mirivio.protobuf.call.AtcCallInfo
import net.mirivio.protobuf.call.Call
import net.mirivio.protobuf.call.RtcParticipant

/**
 * Every method below is bound to the JavaScript service with this name.
 */
@JsService(serviceName = "mobilePhoneCallSvc")
interface MobilePhoneCallService {


    /**
     * Returns the phone's telephony devices as a TelephonyDevices value.
     */
    @JsServiceCall(functionName = "getDevices", resultMapper = JsStringArgument::class)
    fun getDevices(): ResultCall<TelephonyDevices>

    /**
     * Every JsServiceCall query here takes no argument or a single callId and yields its answer
     * through ResultCall.
     */
    @JsServiceCall(functionName = "hasAnyCallInTransientState", resultMapper = JsStringArgument::class)
    fun hasAnyCallInTransientState(): ResultCall<Boolean>

    /**
     * Returns every phone call known to the service as an array of Call.
     */
    @JsServiceCall(functionName = "getPhoneCalls", resultMapper = JsStringArgument::class)
    fun getPhoneCalls(): ResultCall<Array<Call>>

    @JsServiceCall(functionName = "isConsultationAvailable", resultMapper = JsStringArgument::class)
    fun isConsultationAvailable() : ResultCall<Boolean>

    @JsServiceCall(functionName = "canInitiatePhoneCall", resultMapper = JsStringArgument::class)
    fun canInitiatePhoneCall(): ResultCall<Boolean>

    @JsServiceCall(functionName = "canInitiateConsultationLocalCall", resultMapper = JsStringArgument::class)
    fun canInitiateConsultationLocalCall(): ResultCall<Boolean>

    /**
     * The callId-based checks (retrieve, merge, swap, hold) each ask about one call; the
     * no-argument checks ask about calls in general.
     */
    @JsServiceCall(functionName = "canRetrieveCall", resultMapper = JsStringArgument::class)
    fun canRetrieveCall(callId: String): ResultCall<Boolean>

    @JsServiceCall(functionName = "canMergeCall", resultMapper = JsStringArgument::class)
    fun canMergeCall(callId: String): ResultCall<Boolean>

    @JsServiceCall(functionName = "isMergeCallAvailable", resultMapper = JsStringArgument::class)
    fun isMergeCallAvailable() : ResultCall<Boolean>

    @JsServiceCall(functionName = "canSwapCall", resultMapper = JsStringArgument::class)
    fun canSwapCall(callId: String): ResultCall<Boolean>

    @JsServiceCall(functionName = "canHoldCall", resultMapper = JsStringArgument::class)
    fun canHoldCall(callId: String): ResultCall<Boolean>

    /**
     * With VoidResultMapper no value comes back, only the BooleanCall outcome.
     */
    @JsFunction(functionName = "holdCall", resultMapper = VoidResultMapper::class)
    fun holdCall(callId: String) : BooleanCall

    @JsFunction(functionName = "retrieveCall", resultMapper = VoidResultMapper::class)
    fun retrieveCall(callId: String) : BooleanCall

    @JsFunction(functionName = "swapCall", resultMapper = VoidResultMapper::class)
    fun swapCall(callId: String) : BooleanCall

    /**
     * The digits string goes to the service as given, together with the call's id.
     */
    @JsFunction(functionName = "sendDigits", resultMapper = VoidResultMapper::class)
    fun sendDigits(callId: String, digits:String) : BooleanCall

    @JsFunction(functionName = "toggleMute", resultMapper = VoidResultMapper::class)
    fun toggleMute(callId: String) : BooleanCall

    /**
     * Returns the participant list of a merged call as RtcParticipant entries.
     */
    @JsServiceCall(functionName = "getMergedCallParticipants", resultMapper = JsStringArgument::class)
    fun getMergedCallParticipants(callId: String): ResultCall<List<RtcParticipant>>

    /**
     * Unlike other JsFunction entries, this uses JsStringArgument and yields the resulting
     * Call.
     */
    @JsFunction(functionName = "pushLocalCall", resultMapper = JsStringArgument::class)
    fun pushLocalCall(callId: String, targets: AtcCallInfo.Targets): ResultCall<Call>

    @JsServiceCall(functionName = "canPushLocalCall", resultMapper = JsStringArgument::class)
    fun canPushLocalCall(callId: String): ResultCall<Boolean>

    /**
     * The pullLiveCall flag is passed to the service along with the call id, and the pulled call
     * comes back as a Call.
     */
    @JsFunction(functionName = "pullRemoteCall", resultMapper = JsStringArgument::class)
    fun pullRemoteCall(callId: String, pullLiveCall: Boolean): ResultCall<Call>

    @JsServiceCall(functionName = "canConsultTransfer", resultMapper = JsStringArgument::class)
    fun canConsultTransfer(callId: String): ResultCall<Boolean>

    @JsServiceCall(functionName = "canTransferCall", resultMapper = JsStringArgument::class)
    fun canTransferCall(callId: String): ResultCall<Boolean>

    /**
     * Takes two ids: the call's id and a remote session id.
     */
    @JsFunction(functionName = "transferCall", resultMapper = VoidResultMapper::class)
    fun transferCall(callId: String, remoteSessionId: String): BooleanCall

    @JsFunction(functionName = "mergeCall", resultMapper = VoidResultMapper::class)
    fun mergeCall(callId: String) : BooleanCall

    /**
     * Takes a local session id rather than a callId.
     */
    @JsFunction(functionName = "endCall", resultMapper = VoidResultMapper::class)
    fun endCall(localSessionId: String) : BooleanCall

    @JsServiceCall(functionName = "canHangupCall", resultMapper = JsStringArgument::class)
    fun canHangupCall(callId: String): ResultCall<Boolean>

    /**
     * Dials with three strings (number, name and initiation type) and returns the resulting Call.
     */
    @JsFunction(functionName = "dial", resultMapper = JsStringArgument::class)
    fun  dial(number: String, name:String, initiationType:String): ResultCall<Call>

    /**
     * Answers the call with this local session id, using the given targets and video flag, and
     * returns the answered Call.
     */
    @JsFunction(functionName = "answerCall", resultMapper = JsStringArgument::class)
    fun  answerCall(localSessionId: String, targets: AtcCallInfo.Targets, isVideoOn: Boolean): ResultCall<Call>

}
