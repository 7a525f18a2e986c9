/*
 * Wraps a LookupErrorType in a Throwable so a lookup failure can travel as an error.
 */
package com.torrovo.circuit.ncm.signin.email

class LookupError(val lookupErrorType: LookupErrorType) : Throwable()
