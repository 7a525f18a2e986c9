/*
 * Declares a Throwable subclass with no fields, so only its type identifies it.
 */
package com.torrovo.circuit.ncm.selector

class CantAccessConversation : Throwable()
