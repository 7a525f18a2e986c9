/*
 * Shows a paged list of space participants, one row each with name, role text and presence icon.
 * DIFF_CALLBACK lets the paging adapter treat rows with the same userId as one item and redraw a
 * row when the items are not equal. Each view holder binds its three views through bindView by id.
 */
package unnamed

import androidx.paging.PagedListAdapter

import com.torrovo.circuit.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import net.mirivio.protobuf.space.Spaces
import net.mirivio.protobuf.user.PresenceState

class SpaceParticipantsAdapter : PagedListAdapter<ParticipantItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ParticipantViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.details_participant_item, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any other holder type fails at once with a message naming the expected and actual
        // classes.
        val participantViewHolder = holder as? ParticipantViewHolder ?: throw ClassCastException("Expected value type ${ParticipantViewHolder::class.java.name}. Actual is ${holder.javaClass.name}")
        // The item is looked up through position, and a null item leaves
        // the row unbound.
        val item = getItem(position) ?: return
        val context = participantViewHolder.itemView.context
        participantViewHolder.name.text = when {
            // For an external participant, the full name is followed by a space and the localized
            // guest word.
            item.isExternal -> item.fullName + ' ' + context.getString(R.string.res_Guest)
            else -> item.fullName
        }
        // This when is used as an expression with no else branch, so a new Role constant would
        // need its own branch here before the code compiles.
        participantViewHolder.role.text = when (item.role) {
            Spaces.Participant.Role.MODERATOR -> context.getString(R.string.res_SpaceParticipantRole_MODERATOR)
            Spaces.Participant.Role.AUTHOR -> context.getString(R.string.res_SpaceParticipantRole_AUTHOR)
            Spaces.Participant.Role.PARTICIPANT -> context.getString(R.string.res_SpaceParticipantRole_PARTICIPANT)
            Spaces.Participant.Role.READER -> context.getString(R.string.res_SpaceParticipantRole_READER)
        }
        val presence = item.presence
        // A null presence hides the icon with INVISIBLE, which keeps its space so the row layout
        // does not shift. Each known state shows its matching small icon and makes it visible.
        if (presence != null) {
            participantViewHolder.presence.setImageResource(
                when (presence) {
                    PresenceState.AVAILABLE -> Drawables.icon_presence_online_small
                    PresenceState.OFFLINE -> Drawables.icon_presence_offline_small
                    PresenceState.BUSY -> Drawables.icon_presence_busy_small
                    PresenceState.DND -> Drawables.icon_presence_dnd_small
                    PresenceState.AWAY -> Drawables.icon_presence_away_small
                }
            )
            participantViewHolder.presence.visibility = View.VISIBLE
        } else participantViewHolder.presence.visibility = View.INVISIBLE
    }

    companion object {
        /**
         * areItemsTheSame matches by userId, so a changed participant is updated in place;
         * areContentsTheSame relies on ParticipantItem's equals.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ParticipantItem>() {
            override fun areContentsTheSame(old: ParticipantItem, new: ParticipantItem): Boolean = old == new
            override fun areItemsTheSame(old: ParticipantItem, new: ParticipantItem): Boolean = old.userId == new.userId
        }
    }

    class ParticipantViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView by bindView(ViewIds.participant_name)
        val role: TextView by bindView(ViewIds.participant_role)
        val presence: ImageView by bindView(ViewIds.participant_presence)
    }
}
