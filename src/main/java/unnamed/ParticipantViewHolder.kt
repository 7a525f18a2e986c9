/*
 * Row holder for a participant list. Its view fields are resolved by id through the bindView
 * delegate, and it carries the ParticipantListener passed at construction for code that binds or
 * handles the row.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R

class ParticipantViewHolder(itemView: View, val listener: ParticipantsAdapter.ParticipantListener) : RecyclerView.ViewHolder(itemView) {


    val presenceView: ImageView by bindView(R.id.participant_presence)
    val actionView: ImageView by bindView(R.id.participant_icon_remove)
    val progressBar: ProgressBar by bindView(R.id.participant_action_progress)
    val nameView: TextView by bindView(R.id.participant_name)
    val roleView: TextView by bindView(R.id.participant_role)

}
