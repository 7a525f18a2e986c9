/*
 * Shows call participants in a RecyclerView, each row with a name and a localized role label.
 * Lists arrive through ListAdapter's submitList and are diffed with ListItemDiffCallback.
 * onCreateViewHolder inflates the row and passes the adapter's AppResources to the holder, which
 * onBindViewHolder then uses to resolve the label.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R

class ParticipantListAdapter(val appResources: AppResources) : ListAdapter<CallParticipantsListItem, RecyclerView.ViewHolder>(
    ListItemDiffCallback()
) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns only this ViewHolder type.
        val viewHolder = holder as ViewHolder
        val listItem = getItem(position)

        viewHolder.participantName.text = listItem.name
        // Any user type not listed here falls back to the Participant label.
        val type = when (listItem.userType) {
            UserType.ModeratorType -> R.string.res_Moderator
            UserType.Participant -> R.string.res_Participant
            UserType.GuestType -> R.string.res_GuestNoBrackets
            UserType.LeftParticipant -> R.string.res_PreviousParticipants
            else -> R.string.res_Participant
        }
        viewHolder.participantType.text = viewHolder.appResources.getString(type)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.call_participant_item, parent, false)
        return ViewHolder(view, appResources)
    }

    class ViewHolder(itemView: View, val appResources: AppResources) : RecyclerView.ViewHolder(itemView) {
        val participantName: TextView by bindView(R.id.conferenceParticipantItemName)
        val participantType: TextView by bindView(R.id.conferenceParticipantItemType)
    }
}
