/*
 * Forwards long clicks to the owner's listener with its item type and contact, returning that
 * listener's result.
 */
package unnamed

import android.view.View

class ParticipantLongClickListener(item: SpaceListItem, val owner: TopicListingDividerViewHolder, val contact: SpaceListItem) :
    View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        return owner.clickListener.onItemLongClick(owner.itemType, contact)
    }
}
