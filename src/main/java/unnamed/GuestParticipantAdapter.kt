/*
 * Feeds a RecyclerView a list of users, one row per user showing the display name, with an
 * optional header row in front. Once a header is set, headerCount becomes 1 and every user moves
 * down one position. The item count, the view type and the bind index all use that same count, so
 * they must stay in step. The header holder wraps the stored view itself, and binding skips it.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R
import net.mirivio.protobuf.user.User

class GuestParticipantAdapter : BaseAdapter<RecyclerView.ViewHolder, User>() {

    val items: MutableList<User> = ArrayList()

    /** The row shown above the participants (the summary's header); none until set. */
    private var headerView: View? = null

    fun setHeaderView(view: View) {
        headerView = view
        // The header's presence changes the item count and every position, so the whole list is
        // refreshed rather than one row.
        notifyDataSetChanged()
    }

    private val headerCount: Int get() = if (headerView != null) 1 else 0

    override fun getItemViewType(position: Int): Int = if (position < headerCount) HEADER_TYPE else 0

    override fun getItemCount(): Int = items.size + headerCount

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == HEADER_TYPE) object : RecyclerView.ViewHolder(requireNotNull(headerView)) {} else ParticipantViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.guest_call_summary_participant_list_item, parent, false
            )
        )

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as? ParticipantViewHolder ?: return
        // With a header, position 1 reads items[0]. Without one, position 0 does.
        val user = items[position - headerCount]
        val name = user.getDisplayName()
        holder.userName.setText(name)
    }

    companion object {
        private const val HEADER_TYPE = 1
    }

    class ParticipantViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val userName: TextView

        init {
            val textView = view.findViewById<TextView>(R.id.participant_name)
            this.userName = textView
        }
    }
}
