package unnamed

import android.view.View
import androidx.lifecycle.Observer
import com.torrovo.circuit.fragments.DrawerMenuFragment

/**
 * Shows the drawer's agent controls, told apart by [index]: 0 the single agent status button
 * (when the telephony system has no per-group agent state), 1 the hunt group row (when it has and
 * the groups could be read). Null is ignored.
 */
class AgentStateObserver(private val index: Int, private val fragment: DrawerMenuFragment) : Observer<Boolean?> {

    override fun onChanged(value: Boolean?) {
        if (value == null) return
        val visibility = if (value) View.VISIBLE else View.GONE
        when (index) {
            0 -> fragment.binding.agentStatusButton.visibility = visibility
            1 -> fragment.binding.agentGroup.visibility = visibility
            else -> throw IllegalArgumentException("index $index")
        }
    }
}
