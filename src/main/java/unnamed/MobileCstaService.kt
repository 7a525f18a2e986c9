/*
 * Declares the mobile CSTA service's JavaScript functions through annotations. Each method names
 * the function it calls and, where given, the mapper that turns the raw result into the returned
 * call type.
 */
package unnamed

import com.torrovo.circuit.ncm.settings.routing.data.ForwardingData

import net.mirivio.protobuf.call.HuntGroupData

@JsService(serviceName = "mobileCstaSvc")
interface MobileCstaService {

    @JsServiceCall(functionName = "getForwardingImmediate", resultMapper = JsStringArgument::class)
    fun getForwardingImmediate(): ResultCall<ForwardingData?>

    @JsServiceCall(functionName = "setAgentState")
    fun setAgentState(state: Boolean, huntGroupId: String?): BooleanCall

    /**
     * Unlike the other methods, this one is annotated JsFunction rather than JsServiceCall and
     * maps its result with JsResultHandler.
     */
    @JsFunction(functionName = "setForwardingImmediate", resultMapper = JsResultHandler::class)
    fun setForwardingImmediate(enable: Boolean, targetNumber: String): BooleanCall

    @JsServiceCall(functionName = "getHuntGroupList", resultMapper = JsStringArgument::class)
    fun getHuntGroupList(): ResultCall<List<HuntGroupData>>

    @JsServiceCall(functionName = "getForwardingVMStatus", resultMapper = JsStringArgument::class)
    fun getForwardingVmStatus(): ResultCall<Boolean>

    @JsServiceCall(functionName = "isSetAgentStatePerGroupSupported", resultMapper = JsStringArgument::class)
    fun isSetAgentStatePerGroupSupported(): ResultCall<Boolean>
}
