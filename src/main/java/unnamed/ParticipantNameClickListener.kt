/*
 * Forwards a click on a participant's name to the view holder's listener with that participant's
 * id.
 */
package unnamed

import android.view.View

@Suppress("NewApi")
internal class ParticipantNameClickListener(
    private val presenter: ParticipantViewHolder,
    private val item: ConvParticipantItem,
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        presenter.listener.onParticipantIdClicked(item.id)
    }
}
