/*
 * Wraps another exception as its cause, for failures while parsing a lookup response.
 */
package com.torrovo.circuit.ncm.signin.lookup

class LookupResponseParsingException(parent : Exception) : Exception(parent)
