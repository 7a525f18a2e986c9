/*
 * A timeout is a kind of cancellation, so catching canceled exceptions also catches it.
 */
package com.torrovo.circuit.call

class JsCallTimeoutException(message: String? = null, cause: Throwable? = null) :
    JsCallCanceledException(message, cause)
