/*
 * Holds a conversation row's title and avatar views, obtained by id through the bindView delegate,
 * together with the avatarLoader passed in.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R

class ConversationViewHolder(itemView: View, val avatarLoader: AvatarLoader) :
    RecyclerView.ViewHolder(itemView) {
    val title: TextView by bindView(R.id.conversationTitle)
    val avatarView: ImageView by bindView(R.id.conversationAvatar)
}
