/*
 * Serves as a function from a bridge number type to the list of numbers stored under that key in
 * the given map.
 */
package com.torrovo.circuit.ncm.conferencedetails

import net.mirivio.protobuf.conversation.ConversationArea.Result.GetJoinDetailsResult.BridgeNumber

internal class BridgeNumbersGetter(
    private val bridgeNumbers: Map<*, *>
) : (BridgeNumber.BridgeNumberType) -> List<BridgeNumber> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(type: BridgeNumber.BridgeNumberType): List<BridgeNumber> {
        // A missing key or null value yields an empty list, and a non-list value throws
        // ClassCastException.
        return bridgeNumbers[type] as List<BridgeNumber>? ?: emptyList()
    }
}
