/*
 * Exception for date errors that carries only a message string.
 */
package com.torrovo.circuit.common.exceptions

class DateException(message: String) : Exception(message)
