package com.torrovo.circuit.ncm.call.dialindialogs

import net.mirivio.protobuf.conversation.ConversationArea.Result.GetJoinDetailsResult

/**
 * Returns the bridge numbers of a given type, or an empty list
 * when there are none of that type.
 */
internal class BridgeNumbersGetter(
    private val bridgeNumbers: Map<GetJoinDetailsResult.BridgeNumber.BridgeNumberType, List<GetJoinDetailsResult.BridgeNumber>>
) : (GetJoinDetailsResult.BridgeNumber.BridgeNumberType) -> List<GetJoinDetailsResult.BridgeNumber> {

    /**
     * Lets an instance be passed wherever a function from bridge number type to number list is
     * expected.
     */
    override fun invoke(type: GetJoinDetailsResult.BridgeNumber.BridgeNumberType): List<GetJoinDetailsResult.BridgeNumber> {
        return bridgeNumbers[type].orEmpty()
    }
}
