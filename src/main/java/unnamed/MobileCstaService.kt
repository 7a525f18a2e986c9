package unnamed

import com.torrovo.circuit.ncm.settings.routing.data.ForwardingData

import net.mirivio.protobuf.call.HuntGroupData

@JsService(serviceName = "mobileCstaSvc")
interface MobileCstaService {

    @ServiceFunction(functionName = "getForwardingImmediate", resultMapper = JsStringArgument::class)
    fun getForwardingImmediate(): ResultCall<ForwardingData?>

    @ServiceFunction(functionName = "setAgentState")
    fun setAgentState(state: Boolean, huntGroupId: String?): BooleanCall

    @ServiceAction(functionName = "setForwardingImmediate", resultMapper = JsResultHandler::class)
    fun setForwardingImmediate(enable: Boolean, targetNumber: String): BooleanCall

    @ServiceFunction(functionName = "getHuntGroupList", resultMapper = JsStringArgument::class)
    fun getHuntGroupList(): ResultCall<List<HuntGroupData>>

    @ServiceFunction(functionName = "getForwardingVMStatus", resultMapper = JsStringArgument::class)
    fun getForwardingVmStatus(): ResultCall<Boolean>

    @ServiceFunction(functionName = "isSetAgentStatePerGroupSupported", resultMapper = JsStringArgument::class)
    fun isSetAgentStatePerGroupSupported(): ResultCall<Boolean>
}
