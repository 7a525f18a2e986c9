/*
 * Binds mobileTelephonySettingsSvc functions for reading and saving call routing, busy handling
 * and call forwarding. Every reader maps its result through JsStringArgument into a non-null
 * ResultCall. Every save or set maps through VoidResultMapper into a BooleanCall that reports
 * completion only. No binding names a jsEngineMode, so each uses the annotation's default.
 */
package unnamed

import com.torrovo.circuit.sdk.model.RoutingOption

/**
 * The telephony settings of the local user in the JS SDK: incoming call routing, busy handling and
 * call forwarding. Option names are those of RoutingOptionsNames' titles.
 */
@JsService(serviceName = "mobileTelephonySettingsSvc")
interface MobileTelephonySettingsService {

    @JsFunction(functionName = "getRoutingOptions", resultMapper = JsStringArgument::class)
    fun getRoutingOptions(): ResultCall<List<RoutingOption>>

    @JsFunction(functionName = "getSelectedCallRoutingOption", resultMapper = JsStringArgument::class)
    fun getSelectedCallRoutingOption(): ResultCall<String>

    /**
     * The Kotlin name differs from the JS function it calls, and the option string is forwarded
     * unchanged.
     */
    @JsFunction(functionName = "saveCallRoutingOption", resultMapper = VoidResultMapper::class)
    fun updateRoutingOption(option: String): BooleanCall

    @JsFunction(functionName = "getSelectedBusyHandlingOption", resultMapper = JsStringArgument::class)
    fun getSelectedBusyHandlingOption(): ResultCall<String>

    @JsFunction(functionName = "saveBusyHandlingOption", resultMapper = VoidResultMapper::class)
    fun saveBusyHandlingOption(option: String): BooleanCall

    @JsFunction(functionName = "isCallForwardingAvailable", resultMapper = JsStringArgument::class)
    fun isCallForwardingAvailable(): ResultCall<Boolean>

    @JsFunction(functionName = "isAnyCallForwardingEnabled", resultMapper = JsStringArgument::class)
    fun isAnyCallForwardingEnabled(): ResultCall<Boolean>

    /**
     * This calls a separate JS function from isAnyCallForwardingEnabled and has its own non-null
     * Boolean result.
     */
    @JsFunction(functionName = "isCallForwardingEnabledOsBiz", resultMapper = JsStringArgument::class)
    fun isCallForwardingEnabledOsBiz(): ResultCall<Boolean>

    @JsFunction(functionName = "setCallForwardingEnabled", resultMapper = VoidResultMapper::class)
    fun setCallForwardingEnabled(enabled: Boolean): BooleanCall

    /**
     * As with setCallForwardingEnabled, the flag is forwarded unchanged.
     */
    @JsFunction(functionName = "setForwardToVoicemail", resultMapper = VoidResultMapper::class)
    fun setForwardToVoicemail(enabled: Boolean): BooleanCall
}
