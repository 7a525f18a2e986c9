/*
 * Runs JavaScript through a JSEngine picked according to JsEngineMode. evaluate, execute and
 * callWithCallback call the engine's native methods directly on the calling thread after
 * checkInitialized. callFunction and callAsync wrap the call in an Observable built from a helper
 * on-subscribe class, then block the caller until it emits its first value. Every path picks its
 * engine through engineFor, which holds a lock on jsManager only while the engine is chosen, not
 * while it runs.
 */
package com.torrovo.circuit

import com.torrovo.circuit.call.JsEngineMode
import com.torrovo.circuit.sdk.core.js.JSEngine
import com.torrovo.circuit.sdk.core.js.JSException
import com.torrovo.circuit.sdk.services.v2.exceptions.SetupConnectionException
import rx.Emitter
import rx.observables.BlockingObservable
import unnamed.ConversationUtils
import unnamed.JsBridge
import unnamed.JsCallOnSubscribe
import unnamed.JsCallbackSubscriber
import unnamed.JsEmitterAction
import unnamed.JsEngineManager
import unnamed.JsInvoker
import unnamed.JsPromiseCall
import rx.Observable

internal class JsExecutorImpl(private val jsManager: JsEngineManager) :
    JsBridge {
    @Throws(JSException::class)
    override fun evaluate(jsProperty: String, mode: JsEngineMode): String? {
        // No jsFunction is passed here, so getEngineChecked receives null for property reads and
        // writes.
        val jsEngine = this.engineFor(mode)
        jsEngine.checkInitialized()
        return jsEngine.nativeGetProperty(jsEngine.nativePointer, jsProperty)
    }

    override fun callFunction(
        jsFunction: String,
        functionArgs: Array<String>?,
        resultMapper: JsInvoker,
        mode: JsEngineMode
    ): String? {
        // Without arguments JsEmitterAction is used, and with arguments JsPromiseCall; both buffer
        // emissions, so a value emitted before it is read is not dropped.
        return if (functionArgs == null) awaitResult(mode, jsFunction) {
            Observable.create(
                JsEmitterAction(it, resultMapper, jsFunction),
                Emitter.BackpressureMode.BUFFER
            )
        } else awaitResult(
            mode,
            jsFunction
        ) {
            Observable.create(
                JsPromiseCall(it, resultMapper, jsFunction, functionArgs),
                Emitter.BackpressureMode.BUFFER
            )
        }
    }

    @Throws(JSException::class)
    override fun execute(jsProperty: String, newValue: String, mode: JsEngineMode) {
        val jsEngine = this.engineFor(mode)
        jsEngine.checkInitialized()
        jsEngine.nativeSetProperty(jsEngine.nativePointer, jsProperty, newValue)
    }

    @Throws(JSException::class, SetupConnectionException::class)
    override fun callWithCallback(
        jsFunction: String,
        functionArgs: Array<String>?,
        resultMapper: JsInvoker?,
        mode: JsEngineMode
    ): String? {
        // Unlike evaluate and execute, this passes the function name to getEngineChecked.
        val engine = this.engineFor(mode, jsFunction)
        val res: String? = (
                if (functionArgs == null) {
                    engine.checkInitialized()
                    engine.nativeCallJavascript(engine.nativePointer, jsFunction,null, null)
                } else {
                    engine.checkInitialized()
                    engine.nativeCallJavascript(engine.nativePointer, jsFunction, functionArgs, null)
                }
            );
        // With a mapper, the raw result is passed as a one-element array, and requireNotNull
        // throws IllegalArgumentException if the native call returned null. Without a mapper the
        // result is returned as is, possibly null.
        return if (resultMapper != null) resultMapper.invokeWithSetup(arrayOf(requireNotNull(res))) else res
    }

    override fun callAsync(
        jsFunction: String,
        functionArgs: Array<String>?,
        resultMapper: JsInvoker,
        mode: JsEngineMode
    ): String? {
        // This has the same shape as callFunction but uses JsCallbackSubscriber without arguments
        // and JsCallOnSubscribe with them.
        return if (functionArgs == null) awaitResult(mode, jsFunction) {
            Observable.create(
                JsCallbackSubscriber(it, resultMapper, jsFunction),
                Emitter.BackpressureMode.BUFFER
            )
        } else awaitResult(
            mode,
            jsFunction
        ) {
            Observable.create(
                JsCallOnSubscribe(it, resultMapper, jsFunction, functionArgs),
                Emitter.BackpressureMode.BUFFER
            )
        }
    }

    private fun engineFor(mode: JsEngineMode, jsFunction: String? = null): JSEngine {
        // The lock only makes the choice of engine atomic; the native calls that follow run
        // outside it.
        synchronized(jsManager) {
            return when (mode) {
                // ANY uses the manager's engine directly; the other modes go through
                // getEngineChecked, with true only for GUEST.
                JsEngineMode.ANY -> jsManager.jsEngine
                JsEngineMode.GUEST -> ConversationUtils.getEngineChecked(
                    jsManager,
                    true,
                    jsFunction
                )
                else -> ConversationUtils.getEngineChecked(
                    jsManager,
                    false,
                    jsFunction
                )
            }
        }
    }

    // Blocks until the observable emits; unwraps the cause of runtime exceptions
    private fun awaitResult(
        mode: JsEngineMode,
        jsFunction: String? = null,
        createObservable: (JSEngine) -> Observable<String>
    ): String? {
        return try {
            // toBlocking() blocks the calling thread; firstOrDefault(null) returns null if the
            // Observable completes without emitting.
            createObservable(engineFor(mode, jsFunction)).toBlocking().firstOrDefault(null)
        } catch (e: RuntimeException) {
            // Unwrapping lets a checked exception carried inside a RuntimeException, such as
            // JSException, reach the caller as itself; a RuntimeException without a cause is
            // rethrown unchanged.
            throw e.cause ?: e
        }
    }

}
