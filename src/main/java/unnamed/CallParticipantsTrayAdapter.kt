package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R

/**
 * The call screen's tray of participants: one tile (a [CallStateViewHolder]) each; a tap on a tile
 * opens the participant's sheet on the call fragment that [fragmentHolder] holds.
 */
class CallParticipantsTrayAdapter(
    context: Context,
    avatarLoader: AvatarLoader,
    avatarFactory: AvatarFactory,
    private val fragmentHolder: FragmentHolder
) : BaseParticipantAdapter(context, avatarLoader, avatarFactory) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.active_speaker_avatar_layout, parent, false)
        return CallStateViewHolder(view).also { holder ->
            holder.adapter = this
            holder.fragmentHolder = fragmentHolder
            view.setOnClickListener(holder)
        }
    }
}
