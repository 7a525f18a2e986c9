/*
 * Exception for JSON errors; the no-argument constructor leaves message and cause null.
 */
package com.torrovo.circuit.call

class JsonException : Exception {
    constructor()
    constructor(detailMessage: String?) : super(detailMessage)
    constructor(detailMessage: String?, throwable: Throwable?) : super(detailMessage, throwable)
    constructor(throwable: Throwable?) : super(throwable)
}
