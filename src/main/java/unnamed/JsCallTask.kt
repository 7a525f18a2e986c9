/*
 * The callback never runs on the thread that executes the request. Both outcomes are queued on
 * jsCall.postExecutor through the private ResultNotifier, which holds the task so it can reach the
 * request and callback.
 */
package unnamed

import com.torrovo.circuit.call.JsCallException

/**
 * Runs a JavaScript call and passes its result or error to the callback on the call's post executor.
 *
 * @param <T> result type
 */
class JsCallTask<T>(private val jsCall: JsCallRunner, private val request: JsCallBase<T>, private val callback: ResultCall.JsCallResultListener<T>) : Runnable {

    override fun run() {
        // Only JsCallException becomes onFailure; any other exception escapes run, and no callback
        // method is invoked.
        try {
            val result = jsCall.execute(request)
            jsCall.postExecutor.execute(ResultNotifier(ResultNotifier.SESSION_SUCCESS, this, result))
        } catch (e: JsCallException) {
            jsCall.postExecutor.execute(ResultNotifier(ResultNotifier.SESSION_FAILURE, this, e))
        }

    }

    /**
     * kind picks the callback method. SESSION_SUCCESS casts result to T, and SESSION_FAILURE casts
     * it to JsCallException.
     */
    private class ResultNotifier<T> internal constructor(private val kind: Int, private val task: JsCallTask<T>, private val result: Any?) : Runnable {

        @Suppress("UNCHECKED_CAST")
        override fun run() {
            when (kind) {
                SESSION_SUCCESS -> task.callback.onSuccess(task.request, result as T)
                SESSION_FAILURE -> task.callback.onFailure(task.request, result as JsCallException)
                else -> throw NullPointerException()
            }
        }

        companion object {
            internal const val SESSION_SUCCESS = 0
            internal const val SESSION_FAILURE = 1
        }
    }
}
