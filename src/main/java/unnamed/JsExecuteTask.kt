/*
 * Wraps a named script as a JsCall whose base runner, task name and arguments go to the
 * superclass. invoke forwards scriptName, the given string array, options and engineMode to the
 * bridge's callAsync.
 */
package unnamed

import com.torrovo.circuit.call.JsEngineMode

class JsExecuteTask(
    @JvmField val scriptName: String,
    @JvmField val options: JsInvoker,
    @JvmField val engineMode: JsEngineMode,
    jsCallRunner: JsCallRunner,
    taskName: String,
    @JvmField val taskArgs: Array<Any?>?,
    baseCallRunner: JsCallRunner,
    baseTaskName: String,
    baseTaskArgs: Array<Any?>?
) : JsCall(baseCallRunner, baseTaskName, baseTaskArgs) {

    override fun invoke(jsExecutor: JsBridge, ss: Array<String>?) {
        jsExecutor.callAsync(scriptName, ss, options, engineMode)
    }
}
