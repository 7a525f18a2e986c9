/*
 * Binds paged conversation participants to list rows, showing presence, name, role, an action
 * button and a loading spinner. Clicks on name, action and role go through listener objects built
 * on each bind from the holder and participant. Because rows are recycled, every bind sets each
 * view's visibility in both branches, so no state from an earlier participant remains.
 */
package unnamed

import androidx.paging.PagedListAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.torrovo.circuit.R
import net.mirivio.protobuf.user.PresenceState

class ParticipantsAdapter(private val listener: ParticipantListener) : PagedListAdapter<ConvParticipantItem, ParticipantViewHolder>(diffCallback) {

    interface ParticipantListener {
        fun onParticipantClicked(participant: ConvParticipantItem)
        fun onParticipantIdClicked(participantId: String)
        fun onRoleClicked(participant: ConvParticipantItem)
        fun onAddClicked()
    }

    override fun onBindViewHolder(holder: ParticipantViewHolder, position: Int) {
        // getItem returns null for paging placeholders; such rows are left as they were.
        val participant = getItem(position) ?: return
        holder.nameView.setOnClickListener(ParticipantNameClickListener(holder, participant))
        val presenceState: PresenceState? = participant.presenceState
        // Without a presence state the icon is INVISIBLE, not GONE, so the row keeps the icon's
        // space.
        if (presenceState == null) {
            holder.presenceView.visibility = View.INVISIBLE
        } else {
            val presenceView = holder.presenceView
            presenceView.visibility = View.VISIBLE
            presenceView.setImageResource(ConversationUtils.getPresenceIconResId(presenceState))
            presenceView.contentDescription = presenceState.name
        }
        // The action button is offered only when the participant has an action and is not loading;
        // otherwise it is hidden and made non-clickable.
        if (participant.hasAction && !participant.isLoading) {
            holder.actionView.visibility = View.VISIBLE
            holder.actionView.setOnClickListener(ParticipantActionClickListener(holder, participant))
        } else {
            holder.actionView.visibility = View.INVISIBLE
            holder.actionView.isClickable = false
        }
        // Deleted participants get a "(Deleted)" suffix after their name.
        holder.nameView.text = if (participant.isDeleted) {
            participant.displayName + " (" + holder.itemView.context.getString(R.string.res_Deleted) + ")"
        } else {
            participant.displayName
        }
        // While loading, the role view is removed and the progress bar is shown instead.
        if (participant.isLoading) {
            holder.roleView.visibility = View.GONE
        } else {
            holder.roleView.visibility = View.VISIBLE
            // Role text is chosen by enum position: ordinal 2 shows the moderator string, 4 the
            // guest string, 5 the previous-participants string, and any other ordinal, for example
            // 0 or 3, the plain participant string.
            holder.roleView.text = when (participant.role.ordinal) {
                2 -> holder.itemView.context.getString(R.string.res_Moderator)
                4 -> holder.itemView.context.getString(R.string.res_GuestNoBrackets)
                5 -> holder.itemView.context.getString(R.string.res_PreviousParticipants)
                else -> holder.itemView.context.getString(R.string.res_Participant)
            }
            // Editable roles take clicks and use the primary color; others use charcoal25 and do
            // not accept clicks.
            if (participant.isRoleEditable) {
                holder.roleView.setOnClickListener(ParticipantRoleClickListener(holder, participant))
                holder.roleView.setTextColor(holder.itemView.context.getColor(R.color.primary))
            } else {
                holder.roleView.isClickable = false
                holder.roleView.setTextColor(holder.itemView.context.getColor(R.color.charcoal25))
            }
        }
        holder.progressBar.visibility = if (participant.isLoading) View.VISIBLE else View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParticipantViewHolder {
        val v: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.details_participant_item, parent, false)
        return ParticipantViewHolder(v, listener)
    }

    companion object {
        private val diffCallback: DiffUtil.ItemCallback<ConvParticipantItem> = object : DiffUtil.ItemCallback<ConvParticipantItem>() {
            // Rows are matched by participant id, and a row is rebound only when the old and new
            // items differ by equals.
            override fun areItemsTheSame(oldItem: ConvParticipantItem, newItem: ConvParticipantItem): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: ConvParticipantItem, newItem: ConvParticipantItem): Boolean {
                return oldItem == newItem
            }
        }
    }


}
