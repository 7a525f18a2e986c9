package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R

/**
 * Row holder for one participant; the views below are looked up by id through bindView, and
 * listener is exposed to whoever binds the row.
 */
class ParticipantViewHolder(itemView: View, val listener: ParticipantsAdapter.ParticipantListener) : RecyclerView.ViewHolder(itemView) {


    val presenceIcon: ImageView by bindView(R.id.participant_presence)
    val removeIcon: ImageView by bindView(R.id.participant_icon_remove)
    val actionProgress: ProgressBar by bindView(R.id.participant_action_progress)
    val name: TextView by bindView(R.id.participant_name)
    val type: TextView by bindView(R.id.participant_role)

}
