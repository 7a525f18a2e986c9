/*
 * Builds a PairItem from two non-null Strings, keeping their argument order.
 */
package com.torrovo.circuit.common.event

import unnamed.PairItem

object PairItemFactory : (String, String) -> PairItem {
    override fun invoke(valueA: String, valueB: String): PairItem = PairItem(valueA, valueB)
}
