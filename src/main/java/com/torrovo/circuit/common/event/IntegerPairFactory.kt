/*
 * Builds an IntegerPair from two nullable Ints, and either one may be null.
 */
package com.torrovo.circuit.common.event

import unnamed.IntegerPair

object IntegerPairFactory :Function2<Int?, Int?, IntegerPair> {
    override operator fun invoke( first: Int?, second: Int?):IntegerPair =
        IntegerPair( first, second )
}
