package unnamed

import android.view.View

class ItemClickListener(private val owner: ParticipantViewHolder, private val item: ConvParticipantItem) : View.OnClickListener {

    override fun onClick(view: View) {
        // The local user's own row opens the own profile (onAddClicked); any other opens that participant.
        if (item.isLocalUser) {
            owner.listener.onAddClicked()
        } else {
            owner.listener.onParticipantIdClicked(item.id)
        }
    }

}
