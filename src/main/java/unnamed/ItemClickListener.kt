package unnamed

import android.view.View

class ItemClickListener(private val owner: ParticipantViewHolder, private val item: ConvParticipantItem) : View.OnClickListener {

    override fun onClick(view: View) {
        // An enabled item acts as the add-participant entry; any other opens that participant.
        if (item.isEnabled) {
            owner.listener.onAddParticipantClicked()
        } else {
            owner.listener.onParticipantClicked(item.id)
        }
    }

}
