package unnamed

import android.view.View
import net.mirivio.protobuf.space.SpaceArea

class MentionItemClickListener(
    val adapter: ParticipantSearchAdapter,
    val holder: MentionViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val position = holder.adapterPosition
        // A position of -1 is skipped; any other item is cast to a participant and must be one.
        if (position != -1) {
            val item: Any = adapter.items[position]
            adapter.clickListener.onMentionSelectorItemClick(
                item as SpaceArea.Result.SearchSpaceParticipantsResult.Participant
            )
        }
    }
}
