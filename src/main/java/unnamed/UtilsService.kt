/*
 * JS Utils service binding formatPIN, with the string result passing through JsStringArgument.
 */
package unnamed

@JsService(serviceName = "Utils")
interface UtilsService {

    @JsFunction(functionName = "formatPIN", resultMapper = JsStringArgument::class)
    fun formatPin(pin: String, resource: String, readOnly: Boolean): ResultCall<String>

}
