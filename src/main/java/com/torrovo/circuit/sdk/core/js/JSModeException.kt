/*
 * Exception subclass that carries only a message and adds no state.
 */
package com.torrovo.circuit.sdk.core.js

class JSModeException(message: String) : Exception(message)
