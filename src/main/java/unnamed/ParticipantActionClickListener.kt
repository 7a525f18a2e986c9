package unnamed

import android.view.View

/** The row's action (remove) hands the participant to the list's listener. */
class ParticipantActionClickListener(
    private val holder: ParticipantViewHolder,
    private val participant: ConvParticipantItem,
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.listener.onParticipantClicked(participant)
    }
}
