package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.torrovo.circuit.ConversationAvatarColor
import com.torrovo.circuit.R
import com.torrovo.circuit.common.data.UserContact

/**
 * The grid of contacts picked for a conversation: each cell shows the contact's picture, or its
 * initials on the contact's colour while there is none, an overlay that the subclass styles, and
 * the contact's first name.
 */
abstract class UserContactsAdapter(
    context: Context,
    private val avatarFactory: AvatarFactory,
    private val directAvatarFactory: AvatarDrawableFactory
) : ArrayAdapter<UserContact>(context, 0) {

    /** Styles the overlay drawn over the avatar of a cell. */
    abstract fun applyStyle(avatar: View, overlay: ImageView)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView
            ?: LayoutInflater.from(context).inflate(R.layout.user_contacts_grid_item, parent, false)
        val avatar = view.findViewById<ImageView>(R.id.user_grid_avatar)
        val overlay = view.findViewById<ImageView>(R.id.user_grid_overlay)
        val name = view.findViewById<TextView>(R.id.user_grid_name)
        val contact = getItem(position) ?: return view
        name.text = contact.firstName?.takeIf { it.isNotBlank() } ?: contact.displayName
        val initials = buildInitials(contact.firstName, contact.lastName)
        val color = ConversationAvatarColor.fromValue(contact.avatarColor).avatarColor
        val textSize = context.resources.getDimension(R.dimen.avatar_large_xlarge_text_size)
        val placeholder = directAvatarFactory.createTextDrawable(initials, color, textSize)
        val url = avatarFactory.getUserContactName(contact)
        if (url.isEmpty()) {
            Glide.with(context).clear(avatar)
            avatar.setImageDrawable(placeholder)
        } else {
            Glide.with(context).load(url).placeholder(placeholder).circleCrop().into(avatar)
        }
        applyStyle(avatar, overlay)
        return view
    }
}
