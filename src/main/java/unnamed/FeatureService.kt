/*
 * Declares, through annotations, a JS-backed service for reading and setting a Feature flag. Each
 * call returns a ResultCall whose result goes through the named mapper class.
 */
package unnamed

import com.torrovo.circuit.sdk.model.Feature

@JsService(serviceName = "mobileCircuitLabSvc")
interface FeatureService {

    @JsFunction(functionName = "isFeatureEnabled", resultMapper = JsStringArgument::class)
    fun isFeatureEnabled(feature: Feature): ResultCall<Boolean>

    @JsFunction(functionName = "setFeature", resultMapper = JsStringArgument.JsUndefinedValue::class)
    fun setFeature(feature: Feature, value: Boolean): ResultCall<Boolean>
}
