/*
 * Builds the dial-in number list from the join details given at construction and ignores the User
 * passed to call. Numbers are grouped by bridge type and joined with local first, then toll-free,
 * then toll.
 */
package unnamed

import com.torrovo.circuit.ncm.call.dialindialogs.BridgeNumbersGetter
import com.torrovo.circuit.ncm.call.dialindialogs.DialInConversationNumbers
import com.torrovo.circuit.ncm.call.dialindialogs.DialInInteractor
import net.mirivio.protobuf.conversation.ConversationArea
import net.mirivio.protobuf.conversation.ConversationArea.Result.GetJoinDetailsResult.BridgeNumber
import net.mirivio.protobuf.conversation.ConversationArea.Result.GetJoinDetailsResult.BridgeNumber.BridgeNumberType
import net.mirivio.protobuf.user.User
import rx.functions.Func1

internal class DialInNumbersFactory (
    val parent: DialInInteractor,
    val joinDetails: ConversationArea.Result.GetJoinDetailsResult
) : Func1<User, DialInConversationNumbers> {

    override fun call(u: User?): DialInConversationNumbers {
        // groupBy keeps the original order within each type.
        val grouped = joinDetails.bridgeNumbers.groupBy(BridgeNumber::getType)
        run {
            val numbersByType = BridgeNumbersGetter(grouped)

            // For example, [TOLL a, LOCAL b, TOLL_FREE c] becomes [b, c, a].
            return DialInConversationNumbers(
                    (numbersByType(BridgeNumberType.LOCAL) + numbersByType(BridgeNumberType.TOLL_FREE)) + numbersByType(BridgeNumberType.TOLL)
            )
        }
    }
}
