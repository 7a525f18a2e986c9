/*
 * Declares calls into a JavaScript service named mobileVoicemailSvc; each method's annotation
 * gives the JavaScript function name and, where set, the mapper for its result. Getters use
 * JsFunction, while most setters and all greeting changes use JsPromiseFunction. Results come back
 * as ResultCall or BooleanCall objects.
 */
package unnamed

import com.torrovo.circuit.sdk.services.v2.BasicVoicemailCustomGreetingConfig

@JsService(serviceName = "mobileVoicemailSvc")
interface VoicemailService {

    @JsFunction(functionName = "getVoicemailTimeout", resultMapper = JsStringArgument::class)
    fun getVoicemailTimeout(): ResultCall<Int>

    /**
     * This setter is the only JsFunction setter: it names no resultMapper and returns a
     * BooleanCall, unlike the promise setters below.
     */
    @JsFunction(functionName = "setVoicemailTimeout")
    fun setVoicemailTimeout(timeout: Int): BooleanCall

    @JsFunction(functionName = "isVoicemailNoRecording", resultMapper = JsStringArgument::class)
    fun isVoicemailNoRecording(): ResultCall<Boolean>

    /**
     * The no-recording, enabled and custom-greeting setters are all promise functions that return
     * a Boolean through JsStringArgument.
     */
    @JsPromiseFunction(functionName = "setVoicemailNoRecording", resultMapper = JsStringArgument::class)
    fun setVoicemailNoRecording(noRecording: Boolean): ResultCall<Boolean>

    @JsFunction(functionName = "isVoicemailEnabled", resultMapper = JsStringArgument::class)
    fun isVoicemailEnabled(): ResultCall<Boolean>

    @JsPromiseFunction(functionName = "setVoicemailEnabled", resultMapper = JsStringArgument::class)
    fun setVoicemailEnabled(enabled: Boolean): ResultCall<Boolean>

    @JsFunction(functionName = "isVoicemailCustomGreetingEnabled", resultMapper = JsStringArgument::class)
    fun isVoicemailCustomGreetingEnabled(): ResultCall<Boolean>

    @JsPromiseFunction(functionName = "setVoicemailCustomGreetingEnabled", resultMapper = JsStringArgument::class)
    fun setVoicemailCustomGreetingEnabled(enabled: Boolean): ResultCall<Boolean>

    @JsFunction(functionName = "getVoicemailCustomGreetingUri", resultMapper = JsStringArgument::class)
    fun getVoicemailCustomGreetingUri(): ResultCall<String>

    /**
     * Greeting configurations come back as a map keyed by String, through the same
     * JsStringArgument mapper as the scalar getters.
     */
    @JsFunction(functionName = "getVoicemailCustomGreetings", resultMapper = JsStringArgument::class)
    fun getVoicemailCustomGreetings(): ResultCall<Map<String, BasicVoicemailCustomGreetingConfig>>

    /**
     * Update and delete both use VoidResultMapper and return BooleanCall rather than a value;
     * delete identifies the greeting only by file name.
     */
    @JsPromiseFunction(functionName = "updateCustomGreeting", resultMapper = VoidResultMapper::class)
    fun updateCustomGreeting(
        greetingId: String,
        fileName: String,
        isDefault: Boolean,
        isEnabled: Boolean,
    ): BooleanCall

    @JsPromiseFunction(functionName = "deleteCustomGreeting", resultMapper = VoidResultMapper::class)
    fun deleteCustomGreeting(fileName: String): BooleanCall

    /**
     * The result goes through StringArgHandler to a String; isEnabled comes before isDefault
     * here, the reverse of updateCustomGreeting.
     */
    @JsPromiseFunction(functionName = "uploadVoicemailCustomGreeting", resultMapper = StringArgHandler::class)
    fun uploadVoicemailCustomGreeting(
        file: GreetingFile,
        fileName: String,
        isEnabled: Boolean,
        isDefault: Boolean,
    ): ResultCall<String>
}
