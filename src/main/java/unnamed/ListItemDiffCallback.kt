package unnamed

import androidx.recyclerview.widget.DiffUtil

/**
 * [DiffUtil.ItemCallback] implementation for [CallParticipantsListItem] objects.
 */
class ListItemDiffCallback : DiffUtil.ItemCallback<CallParticipantsListItem>() {
    /**
     * Items are the same when both their ids and their types are equal.
     */
    override fun areItemsTheSame(oldItem: CallParticipantsListItem, newItem: CallParticipantsListItem): Boolean {
        // The type is checked as well as the id, so rows of different types with the same id are
        // treated as different items.
        return oldItem.id == newItem.id && oldItem.type == newItem.type
    }

    /**
     * Contents are the same when the contents of both items are equal.
     */
    override fun areContentsTheSame(oldItem: CallParticipantsListItem, newItem: CallParticipantsListItem): Boolean {
        // Only content is compared here. Id and type are left to areItemsTheSame.
        return oldItem.content == newItem.content
    }

}
