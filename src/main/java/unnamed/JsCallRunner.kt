/*
 * Runs calls over a JS bridge and reports each outcome to the interceptors. execute and
 * executeVoid share one sequence: refuse a CANCELED call, mark it RUNNING, run the body, mark it
 * FINISHED_SUCCESS or FINISHED_ERROR, notify every interceptor, then return or rethrow. With a
 * positive timeout the body runs on callExecutor and is awaited; otherwise it runs on the calling
 * thread.
 */
package unnamed

import com.torrovo.circuit.call.JsCallCanceledException
import com.torrovo.circuit.call.JsCallException
import com.torrovo.circuit.call.JsCallState
import com.torrovo.circuit.call.JsCallTimeoutException
import com.torrovo.circuit.call.JsonException
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class JsCallRunner(
    val jsExecutor: JsBridge,
    val callExecutor: ExecutorService,
    val postExecutor: Executor,
    private val timeoutMillis: Long,
    interceptors: List<JsCallInterceptor>,
    private val jsonSerializer: JsonConverter
) {

    /**
     * A copy of the constructor list, so later changes to the caller's list do not change which
     * interceptors run.
     */
    val interceptors: List<JsCallInterceptor> = interceptors.toList()

    /**
     * Leaves call.state untouched. It tells every interceptor, then the listener if one is given,
     * that the call failed with a new canceled exception.
     */
    fun <D> cancelCall(call: ResultCall<D>, listener: ResultCall.JsCallResultListener<D>?) {
        val callError = JsCallCanceledException()
        interceptors.forEach { c ->
            try {
                c.onError(call, callError)
            } catch (e: Exception) {
            }
        }

        if (listener != null) {
            listener.onFailure(call, callError)
        }
    }

    fun <D> execute(call: JsCallBase<D>): D? {
        val error: JsCallException
        try {
            // A call already CANCELED never reaches RUNNING or its body.
            if (call.state == JsCallState.CANCELED) {
                throw JsCallCanceledException()
            }
            call.state = JsCallState.RUNNING
            val result = runInterceptedBody(call)
            call.state = JsCallState.FINISHED_SUCCESS
            interceptors.forEach { c ->
                try {
                    c.onSuccess(call, result)
                } catch (e: Exception) {
                }
            }
            return result
        } catch (e: JsCallException) {
            error = e
        }

        // Reached only after a JsCallException; the same exception goes to each interceptor and is
        // then rethrown unchanged.
        call.state = JsCallState.FINISHED_ERROR
        interceptors.forEach { c ->
            try {
                c.onError(call, error)
            } catch (e: Exception) {
            }
        }
        throw error

    }

    /**
     * Same sequence as execute for a call without a result; interceptors receive null as the
     * success value.
     */
    fun executeVoid(call: JsCall) {
        val error: JsCallException
        try {
            if (call.state == JsCallState.CANCELED) {
                throw JsCallCanceledException()
            }
            call.state = JsCallState.RUNNING
            runInterceptedVoidBody(call)
            call.state = JsCallState.FINISHED_SUCCESS
            interceptors.forEach { c ->
                try {
                    c.onSuccess(call, null)
                } catch (e: Exception) {
                }
            }
            return
        } catch (e: JsCallException) {
            error = e
        }

        call.state = JsCallState.FINISHED_ERROR
        interceptors.forEach { c ->
            try {
                c.onError(call, error)
            } catch (e: Exception) {
            }
        }
        throw error

    }

    private fun <D> runInterceptedBody(call: JsCallBase<D>): D? {
        // Every interceptor's onCancel hook runs before the body, on the calling thread, whether
        // or not a timeout applies.
        interceptors.forEach { c ->
            try {
                c.onCancel(call)
            } catch (e: Exception) {
            }
        }

        // Example: with timeoutMillis 5000 and a body needing 6 seconds, get gives up after 5
        // seconds, the future is cancelled and JsCallTimeoutException is thrown. Zero or a
        // negative value waits as long as the body takes.
        if (timeoutMillis > 0) {
            val future = callExecutor.submit(Callable { runBody(call) })
            try {
                return future.get(timeoutMillis, TimeUnit.MILLISECONDS)
            } catch (e: CancellationException) {
                throw JsCallCanceledException(cause = e)
            } catch (e: TimeoutException) {
                // cancel(true) requests an interrupt of the worker; whether the body stops depends
                // on it honouring interrupts.
                future.cancel(true)
                throw JsCallTimeoutException(cause = e)
            } catch (e: Exception) {
                // Covers the ExecutionException from a body that threw, including a parse failure,
                // and an interrupt of the waiting thread.
                throw JsCallException(e)
            }
        } else {
            // no timeout: run on the calling thread
            return runSyncBody(call)
        }
    }

    private fun <D> runBody(call: JsCallBase<D>): D? {
        val jsRes = call.buildRequestString(jsExecutor, jsonSerializer.mapToStrings(call.args))
        // A null reply from the bridge yields null without parsing.
        return if (jsRes == null) {
            null
        } else {
            try {
                @Suppress("UNCHECKED_CAST")
                (jsonSerializer.fromJson(jsRes, call.outType) as D?)
            } catch (e: JsonException) {
                // The raw reply string, not the parse error, goes into the exception.
                throw JsCallException(jsRes)
            }
        }
    }

    private fun <D> runSyncBody(call: JsCallBase<D>): D? {
        try {
            val jsRes = call.buildRequestString(jsExecutor, jsonSerializer.mapToStrings(call.args))
            return if (jsRes == null) {
                null
            } else {
                try {
                    @Suppress("UNCHECKED_CAST")
                (jsonSerializer.fromJson(jsRes, call.outType) as D?)
                } catch (e: JsonException) {
                    throw JsCallException(jsRes)
                }
            }
        } catch (e: Exception) {
            // Any failure from the bridge or the parser leaves as a JsCallException.
            throw JsCallException(e)
        }
    }

    private fun runInterceptedVoidBody(call: JsCall) {
        interceptors.forEach { c ->
            try {
                c.onCancel(call)
            } catch (e: Exception) {
            }
        }

        if (timeoutMillis > 0) {
            val future = callExecutor.submit(Callable { runVoidBody(call) })
            try {
                future.get(timeoutMillis, TimeUnit.MILLISECONDS)
            } catch (e: CancellationException) {
                throw JsCallCanceledException(cause = e)
            } catch (e: TimeoutException) {
                future.cancel(true)
                throw JsCallTimeoutException(cause = e)
            } catch (e: Exception) {
                throw JsCallException(e)
            }
        } else {
            // do simple call
            try {
                runVoidBody(call)
            } catch (e: Exception) {
                throw JsCallException(e)
            }
        }
    }

    private fun runVoidBody(call: JsCall) {
        // Unlike the typed path, this serialises call.arguments and discards whatever invoke
        // returns.
        call.invoke(jsExecutor, jsonSerializer.mapToStrings(call.arguments))
    }

}
