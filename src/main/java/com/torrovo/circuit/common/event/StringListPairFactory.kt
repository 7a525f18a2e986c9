/*
 * Pairs a non-null String with a non-null List of Strings into a StringListPair.
 */
package com.torrovo.circuit.common.event

import unnamed.StringListPair

object StringListPairFactory : (String, List<String>) -> StringListPair {
    override fun invoke(valueA: String, valueB: List<String>): StringListPair = StringListPair(valueA, valueB)
}
