/*
 * Exception type carrying only a message, adding no fields or behavior.
 */
package com.torrovo.circuit.rootcheck

internal class DeviceRootedException(message: String) : Exception(message)
