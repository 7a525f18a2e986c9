/*
 * Classifies a Call by mapping it through CallStateEnum.fromCall and testing whether the result is
 * in a fixed list of states. Waiting counts as active but not as answered, while Holding and
 * HoldOnHold are active, answered and telephony-holding. Any state missing from a list, such as
 * one not named here, gives false for that property.
 */
package unnamed

import com.torrovo.circuit.common.util.call.CallStateEnum
import net.mirivio.protobuf.call.Call

private val activeStates =
        listOf(
            CallStateEnum.Active,
            CallStateEnum.HoldOnHold,
            CallStateEnum.Held,
            CallStateEnum.Holding,
            CallStateEnum.Waiting
        )

private val answeredStates = listOf(
    CallStateEnum.Active,
    CallStateEnum.HoldOnHold,
    CallStateEnum.Held,
    CallStateEnum.Holding
)

private val telephonyHoldingStates = listOf(
    CallStateEnum.Holding, CallStateEnum.HoldOnHold
)

val Call.isAnswered: Boolean get() {
    return answeredStates.contains(CallStateEnum.fromCall(this))
}

val Call.isActive: Boolean get() {
    return activeStates.contains(CallStateEnum.fromCall(this))
}

val Call.isTelephonyHolding: Boolean get() {
    return telephonyHoldingStates.contains(CallStateEnum.fromCall(this))
}
