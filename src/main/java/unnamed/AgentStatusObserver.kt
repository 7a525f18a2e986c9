/*
 * Toggles the drawer's agent status list. True shows the recycler view with an up arrow, false
 * hides it with a down arrow, and null leaves both unchanged.
 */
package unnamed

import android.view.View
import com.torrovo.circuit.R
import com.torrovo.circuit.fragments.DrawerMenuFragment

class AgentStatusObserver(private val fragment: DrawerMenuFragment) : Consumer<Boolean?> {
    override fun accept(travel: Boolean?) {
        if (travel != null) {
            val isExpanded = travel

            fragment.binding.agentStatusRecyclerView.visibility = if (isExpanded) View.VISIBLE else View.GONE

            val icon = if (isExpanded) R.drawable.ic_vector_wh_arrow_up else R.drawable.ic_vector_wh_arrow_down
            fragment.binding.agentGroupArrow.setImageResource(icon)
        }
    }
}
