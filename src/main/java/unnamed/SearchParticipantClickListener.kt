/*
 * Reports the bound search participant to the view holder's adapter click listener each time the
 * view is clicked.
 */
package unnamed

import android.view.View
import com.torrovo.circuit.addparticipants.model.SearchParticipant

internal class SearchParticipantClickListener(
    private val owner: SpaceSearchItemViewHolder,
    private val participant: SearchParticipant
) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.adapterClickListener.onParticipantSelected(participant)
    }
}
