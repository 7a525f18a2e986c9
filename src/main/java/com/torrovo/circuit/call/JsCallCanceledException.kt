/*
 * Open exception for canceled calls; message and cause both default to null.
 */
package com.torrovo.circuit.call

open class JsCallCanceledException(message: String? = null, cause: Throwable? = null) :
    JsCallException(message, cause)
