/*
 * Forwards a click on the bound view to the holder's listener as a click on its participant item.
 */
package unnamed

import android.view.View

class ToolbarClickListener(
    val owner: ParticipantViewHolder,
    val item: ConvParticipantItem
) : View.OnClickListener {
    override fun onClick(view: View) {
        owner.listener.onParticipantClicked(item)
    }
}
