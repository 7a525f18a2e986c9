/*
 * Turns a JS function name and its arguments into a call expression string, then wraps that string
 * in a call object. The subclass chooses the object's class, and so does whether a result type was
 * given. Each execute call formats the expression and builds the object from the dispatcher,
 * mapper, mode, formatted text and raw parameters. Only the three subclasses of this sealed class
 * create these objects.
 */
package com.torrovo.circuit.domain

import com.torrovo.circuit.call.JsEngineMode
import java.lang.reflect.Type
import unnamed.CancelableJsCall
import unnamed.JsCallRunner
import unnamed.JsEngineCall
import unnamed.JsEngineCallTask
import unnamed.JsExecuteTask
import unnamed.JsExecutorRequest
import unnamed.JsFunctionCall
import unnamed.JsInvoker
import unnamed.JsMethodCall
import unnamed.ServiceCall

sealed class JsMethodCallFactory(
    val functionName: String
) : ServiceCall() {

    /**
     * Strings are put inside double quotes as they are; any other value uses toString, so null
     * becomes the bare word null.
     */
    private fun <A : Appendable> A.appendValue(value: Any?): A {
        when (value) {
            is String -> append('"').append(value).append('"')
            else -> append(value.toString())
        }
        return this
    }

    /**
     * Example: name "f" with arguments ("a", 1, null) gives f("a", 1, null); a null or empty array
     * gives f().
     */
    fun formatCall(functionName: String, parameters: Array<Any?>?): String {
        return buildString {
            append(functionName)
            append('(')
            // The null-safe check also smart-casts parameters, which lets the branch call dropLast
            // and last on it.
            if (parameters?.isNotEmpty() == true) {
                // Every argument but the last is followed by ", ", so the list never ends with a
                // separator.
                parameters.dropLast(1).forEach {
                    appendValue(it)
                    append(", ")
                }
                appendValue(parameters.last())
            }
            append(')')
        }
    }

    /**
     * Creates calls to the JS function, with a typed result when [resultType] is set.
     */
    class MappedCallFactory(
        functionName: String,
        val dispatcher: JsCallRunner,
        val resultMapper: JsInvoker,
        val resultType: Type?,
        val callMode: JsEngineMode
    ) : JsMethodCallFactory(functionName) {

        /**
         * With a null resultType it builds a JsExecuteTask; otherwise it builds a JsEngineCallTask
         * that also carries the type.
         */
        override fun execute(parameters: Array<Any?>?): Any {
            val formatted = formatCall(functionName, parameters)
            return if (resultType == null) {
                JsExecuteTask(
                    functionName, resultMapper, callMode, dispatcher,
                    formatted, parameters, dispatcher, formatted, parameters
                )
            } else {
                JsEngineCallTask(
                    functionName, resultMapper, callMode, dispatcher, formatted,
                    resultType, parameters, dispatcher, formatted, resultType, parameters
                )
            }
        }
    }

    /**
     * Creates calls to the JS function, with a typed result when [resultType] is set.
     */
    class MappedSyncCallFactory(
        functionName: String,
        val dispatcher: JsCallRunner,
        val resultMapper: JsInvoker,
        val resultType: Type?,
        val callMode: JsEngineMode
    ) : JsMethodCallFactory(functionName) {

        /**
         * Same choice as MappedCallFactory, but the objects are JsEngineCall and JsMethodCall.
         */
        override fun execute(parameters: Array<Any?>?): Any {
            val formatted = formatCall(functionName, parameters)
            return if (resultType == null) {
                JsEngineCall(functionName, resultMapper, callMode, dispatcher,
                    formatted, parameters, dispatcher, formatted, parameters)
            } else {
                JsMethodCall(functionName, resultMapper, callMode, dispatcher, formatted,
                    resultType, parameters, dispatcher, formatted, resultType, parameters)
            }
        }
    }

    /**
     * Creates calls to the JS function, with a typed result when [resultType] is set.
     */
    class DirectCallFactory(
        functionName: String,
        val dispatcher: JsCallRunner,
        val resultMapper: JsInvoker?,
        val resultType: Type?,
        val callMode: JsEngineMode
    ) : JsMethodCallFactory(functionName) {

        /**
         * Here resultMapper may be null; the choice is JsFunctionCall or JsExecutorRequest.
         */
        override fun execute(parameters: Array<Any?>?): Any {
            val formatted = formatCall(functionName, parameters)
            return if (resultType == null) {
                JsFunctionCall(functionName, resultMapper, callMode, dispatcher,
                    formatted, parameters, dispatcher, formatted, parameters)
            } else {
                JsExecutorRequest(functionName, resultMapper, callMode, dispatcher, formatted, resultType, parameters,
                    dispatcher, formatted, resultType, parameters)
            }
        }
    }

    /**
     * Shows the concrete subclass name and the function name, never the arguments.
     */
    override fun toString(): String =
        buildString {
            append(this@JsMethodCallFactory.javaClass.simpleName)
            append(": $functionName(...)})")
        }
}
