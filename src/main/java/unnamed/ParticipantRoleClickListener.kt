package unnamed

import android.view.View

/** A tap on a former participant's role hands them to the list's listener (to add them back). */
class ParticipantRoleClickListener(
    private val holder: ParticipantViewHolder,
    private val participant: ConvParticipantItem,
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.listener.onRoleClicked(participant)
    }
}
