package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.mirivio.protobuf.space.SpaceArea

class MentionItemClickListener(
    val adapter: ParticipantSearchAdapter,
    val holder: MentionViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val position = holder.adapterPosition
        // NO_POSITION is skipped; any other item is cast to a participant and must be one.
        if (position != RecyclerView.NO_POSITION) {
            val item: Any = adapter.items[position]
            adapter.clickListener.onMentionSelectorItemClick(
                item as SpaceArea.Result.SearchSpaceParticipantsResult.Participant
            )
        }
    }
}
