/*
 * Declares the guest-mode calls into the JS service "mobileGuestRegistrationSvc". Each function is
 * bound by an annotation to a named JS function that runs in JsEngineMode.GUEST. Functions
 * returning JsCall have no converted result, while the ResultCall functions name a resultMapper
 * that turns the JS reply into the declared type. registrationState and connectivity implement
 * RegistrationStateSource, so callers holding only that interface reach the same JS functions.
 */
package unnamed

import com.torrovo.circuit.call.JsEngineMode
import com.torrovo.circuit.protowrappers.CallSummaryWrapper
import com.torrovo.circuit.registrationstate.RegistrationState
import com.torrovo.circuit.sdk.model.GuestData
import com.torrovo.circuit.sdk.model.GuestRegistrationResponse
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.guest.RegionInfo

@JsService(serviceName = "mobileGuestRegistrationSvc")
interface GuestRegistrationService : RegistrationStateSource {

    /**
     * The Kotlin name differs from the JS name "state". JsStringArgument converts the returned
     * value.
     */
    @JsFunction(functionName = "state",
        jsEngineMode = JsEngineMode.GUEST, resultMapper = JsStringArgument::class)
    override fun registrationState(): ResultCall<RegistrationState>

    @JsFunction(functionName = "pingServer",
        jsEngineMode = JsEngineMode.GUEST)
    /**
     * The Kotlin name differs from the JS name pingServer, and no resultMapper is given.
     */
    override fun connectivity(): JsCall

    @JsFunction(functionName = "go2Sleep",
        jsEngineMode = JsEngineMode.GUEST)
    /**
     * The JS name is spelled go2Sleep, not as the Kotlin name.
     */
    fun goToSleep(): JsCall

    @JsFunction(functionName = "reconnect",
        jsEngineMode = JsEngineMode.GUEST)
    fun reconnect(): JsCall

    @JsFunction(functionName = "disconnect",
        jsEngineMode = JsEngineMode.GUEST)
    fun disconnect(): JsCall

    @JsFunction(functionName = "wakeUp",
        jsEngineMode = JsEngineMode.GUEST)
    fun wakeUp(): JsCall

    @JsFunction(functionName = "getConversation",
        jsEngineMode = JsEngineMode.GUEST, resultMapper = JsStringArgument::class)
    /**
     * JsStringArgument converts the reply, as it does for registrationState and getCallSummary.
     */
    fun getConversation(): ResultCall<Conversation>

    @JsPromiseFunction(functionName = "connectAndGetRegions",
        jsEngineMode = JsEngineMode.GUEST, resultMapper = JsStringArgument::class)
    /**
     * The only function declared with JsPromiseFunction; the ResultCall, the returned array and
     * its RegionInfo elements may all be null.
     */
    fun connectAndGetRegions(String: String?, String2: String?, String3: String?): ResultCall<Array<RegionInfo?>?>?

    @JsFunction(functionName = "getCallSummary",
        jsEngineMode = JsEngineMode.GUEST, resultMapper = JsStringArgument::class)
    fun getCallSummary(): ResultCall<CallSummaryWrapper>

    /**
     * Overrides the interface's service name with an empty one. It also uses
     * JsResultParser instead of JsStringArgument.
     */
    @JsService(serviceName = "")
    @JsFunction(functionName = "connectAndRegisterGuestAdapter",
        jsEngineMode = JsEngineMode.GUEST, resultMapper = JsResultParser::class)
    fun connectAndRegisterGuestAdapter(str: String,
                                       str2: String,
                                       str3: String,
                                       str4: String,
                                       guestData: GuestData
    ): ResultCall<GuestRegistrationResponse>

}
