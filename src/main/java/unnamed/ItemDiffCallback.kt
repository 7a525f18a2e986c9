/*
 * Tells DiffUtil how to compare typed events: items match by id, and a matched item counts as
 * unchanged only when location, description, start time, end time and type are all equal.
 */
package unnamed

class ItemDiffCallback : androidx.recyclerview.widget.DiffUtil.ItemCallback<EventInfo.TypedEvent>() {
    override fun areItemsTheSame(oldItem: EventInfo.TypedEvent, newItem: EventInfo.TypedEvent): Boolean =
            oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: EventInfo.TypedEvent, newItem: EventInfo.TypedEvent): Boolean =
            oldItem.location == newItem.location &&
                    oldItem.description == newItem.description &&
                    oldItem.startTime == newItem.startTime &&
                    oldItem.endTime == newItem.endTime &&
                    oldItem.type == newItem.type
}
