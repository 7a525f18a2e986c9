/*
 * Declares the calls of the mobileLabelsSvc JavaScript service: loading user labels, filtering
 * them, fetching them by ids or all at once, and adding a label. Annotations name the JS function
 * and result mapper, and for some calls the engine mode. Each method returns a call object that
 * the caller runs.
 */
package unnamed

import com.torrovo.circuit.call.JsEngineMode
import net.mirivio.protobuf.conversation.Label

@JsService(serviceName = "mobileLabelsSvc")
interface MobileLabelsService {
    /**
     * The result is mapped with VoidResultMapper, so the BooleanCall carries no label data.
     */
    @JsFunction(functionName = "loadUserLabels", resultMapper = VoidResultMapper::class)
    fun loadUserLabels(): BooleanCall

    @JsServiceCall(
        functionName = "getFilteredLabels",
        jsEngineMode = JsEngineMode.REGULAR,
        resultMapper = JsStringArgument::class
    )
    fun getFilteredLabels(filter: String): ResultCall<List<Label>>

    @JsServiceCall(functionName = "getAllLabelsByIds", resultMapper = JsStringArgument::class)
    fun getAllLabelsByIds(ids: List<String>): ResultCall<Array<Label>>

    @JsServiceCall(functionName = "getAllLabels", resultMapper = JsStringArgument::class)
    fun getAllLabels(): ResultCall<Array<Label>>

    @JsFunction(
        functionName = "addLabel",
        jsEngineMode = JsEngineMode.REGULAR,
        resultMapper = JsStringArgument::class
    )
    fun addLabel(label: String): ResultCall<Label>
}
