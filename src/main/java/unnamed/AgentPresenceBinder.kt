/*
 * Updates the drawer's agent availability row whenever an observed value arrives. A null value is
 * ignored. Any other value is cast to ToggleState, which sets the label through
 * getGlobalAgentStatusLabel, a text colour and a status icon. On and Disabled share the same
 * colour, and each state has its own icon.
 */
package unnamed

import com.torrovo.circuit.R
import com.torrovo.circuit.fragments.DrawerMenuFragment
import androidx.lifecycle.Observer

class AgentPresenceBinder(@JvmField val fragment: DrawerMenuFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        value?.let {
            // Any non-null value that is not a ToggleState throws ClassCastException here, before
            // any view is touched.
            val state = it as ToggleState
            fragment.binding.agentAvailability.text =
                getGlobalAgentStatusLabel(state, fragment.requireContext())
            fragment.binding.agentAvailability.setTextColor(
                fragment.requireContext().getColor(
                    when (state) {
                        ToggleState.OnState -> R.color.charcoal50_opacity87
                        ToggleState.OffState -> R.color.charcoal25
                        ToggleState.DisabledState -> R.color.charcoal50_opacity87
                    }
                )
            )
            fragment.binding.agentStatusIcon.setImageResource(
                when (state) {
                    ToggleState.OnState -> R.drawable.icon_presence_online_small
                    ToggleState.OffState -> R.drawable.icon_agent_unavailable
                    ToggleState.DisabledState -> R.drawable.icon_presence_dnd_small
                }
            )
        }
    }
}
