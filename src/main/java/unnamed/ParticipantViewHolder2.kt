package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class ParticipantViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView)
