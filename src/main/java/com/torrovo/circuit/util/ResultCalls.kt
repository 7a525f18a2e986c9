package com.torrovo.circuit.util

import unnamed.AppLogger
import unnamed.ResultCall
import unnamed.awaitResultCall

/** Runs the call that [call] gives in this thread and returns its result; a failure throws. */
fun <T> getResultOrNull(call: () -> ResultCall<T>?): T? = call()?.result()

/**
 * Awaits the call's result, or logs the failure under [tag] and gives null.
 */
suspend fun <T> ResultCall<T>.getResultOrNull(tag: String = "ResultCall"): T? =
    try {
        awaitResultCall()
    } catch (e: Exception) {
        AppLogger.errorWithThrowable(tag, e)
        null
    }
