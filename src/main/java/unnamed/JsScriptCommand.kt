/*
 * Executes the held script source through the bridge under its name in JsEngineMode.ANY. The
 * onError handler and tag go to the JsCall base, and invoke may throw JSException.
 */
package unnamed

import com.torrovo.circuit.call.JsEngineMode
import com.torrovo.circuit.sdk.core.js.JSException

class JsScriptCommand(val scriptSource: String, val scriptName: String, callback: JsCallRunner, onError: JsCallRunner, tag: String) : JsCall(onError, tag, null) {

    @Throws(JSException::class)
    override fun invoke(jsBridge: JsBridge, data: Array<String>?) {
        jsBridge.execute(scriptSource, scriptName, JsEngineMode.ANY)
    }
}
