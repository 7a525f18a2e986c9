/*
 * Declares a Throwable subclass with no fields or message, identified only by its type.
 */
package com.torrovo.circuit.ncm.selector

class GuestWrongLink : Throwable()
