/*
 * Tells DiffUtil how two lists of pending participants differ, so a RecyclerView can update only
 * the rows that changed.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil
import net.mirivio.protobuf.space.SpaceArea.Result.GetPendingParticipantsResult.Participant

class ParticipantDiffCallback(val oldList: List<Participant>, val newList: List<Participant>) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Identity is full equality of the records, so any changed field counts as a removal plus
        // an insertion rather than an update.
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {

        // Called only for pairs that areItemsTheSame matched, so they already share their userId.
        return oldList[oldItemPosition].userId == newList[newItemPosition].userId
    }

    /**
     * No payload, so a changed row is rebound in full.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        return null
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }
}
