/*
 * Exception type that carries an optional message and cause, both null by default.
 */
package com.torrovo.circuit.domain

class JsServiceFormatException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
