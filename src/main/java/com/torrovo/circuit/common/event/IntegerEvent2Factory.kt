/*
 * Wraps a nullable Int in a new IntegerEvent2, and a null is passed along too.
 */
package com.torrovo.circuit.common.event

import unnamed.IntegerEvent2

object IntegerEvent2Factory :Function1<Int?, IntegerEvent2> {
    override operator fun invoke( value: Int?):IntegerEvent2 =
        IntegerEvent2( value )
}
