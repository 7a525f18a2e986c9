/*
 * Posts a mention-click event that carries the participant at the clicked row of the mention list.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.mirivio.protobuf.conversation.ConversationParticipant

class ParticipantClickListener(private val adapter: MentionListAdapter, private val holder: MentionUserViewHolder) : View.OnClickListener{

    override fun onClick(view: View) {
        val pos = holder.adapterPosition
        // A holder with no adapter position is skipped, so no stale index is read.
        if (pos != RecyclerView.NO_POSITION) {
            adapter.eventBus.post(MentionedParticipantClickedEvent(adapter.items[pos] as ConversationParticipant))
        }
    }
}
