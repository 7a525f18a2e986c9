package unnamed

import android.content.Context
import com.torrovo.circuit.R
import net.mirivio.protobuf.call.HuntGroupData

/** The agent's state over all the hunt groups: ready in all, in none, or in some of them. */
enum class ToggleState { OnState, OffState, DisabledState }

/** OnState when the agent is available in every group, OffState in none (or no groups), else DisabledState. */
fun getGlobalAgentStatus(groups: List<HuntGroupData>): ToggleState {
    val available = groups.count { it.available }
    return when {
        groups.isNotEmpty() && available == groups.size -> ToggleState.OnState
        available == 0 -> ToggleState.OffState
        else -> ToggleState.DisabledState
    }
}

/** The drawer's label for the agent's global state. */
fun getGlobalAgentStatusLabel(state: ToggleState, context: Context): String = context.getString(
    when (state) {
        ToggleState.OnState -> R.string.res_AgentStatusAvailable
        ToggleState.OffState -> R.string.res_AgentStatusUnavailable
        ToggleState.DisabledState -> R.string.res_AgentStatusPartlyAvailable
    }
)
