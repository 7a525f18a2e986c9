/*
 * Each call returns a new StringResult built from the given non-null String.
 */
package com.torrovo.circuit.common.event

import unnamed.StringResult

object StringResultFactory :Function1<String, StringResult> {
    override operator fun invoke( value: String):StringResult =
        StringResult( value )
}
