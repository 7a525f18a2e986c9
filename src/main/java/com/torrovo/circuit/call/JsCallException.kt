/*
 * Open base exception whose constructors mirror Exception's; the canceled exception extends it.
 */
package com.torrovo.circuit.call

open class JsCallException : Exception {
    constructor() : super()
    constructor(message: String) : super(message)
    constructor(cause: Throwable?) : super(cause)
    constructor(message: String?, cause: Throwable?) : super(message, cause)

    /**
     * When a cause is present, its text replaces this exception's own message.
     */
    override fun toString() = if (cause != null) cause.toString() else "JsCallException(message=$message)"
}
