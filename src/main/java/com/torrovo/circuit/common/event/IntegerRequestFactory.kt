/*
 * Wraps an Int, or null, in a new IntegerRequest on each call.
 */
package com.torrovo.circuit.common.event

import unnamed.IntegerRequest

object IntegerRequestFactory :Function1<Int?, IntegerRequest> {
    override operator fun invoke( value: Int?):IntegerRequest =
        IntegerRequest( value )
}
