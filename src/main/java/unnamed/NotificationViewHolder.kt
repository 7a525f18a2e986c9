/*
 * Binds one notification row: avatar, name, message text and teaser, and exposes the views,
 * including the private read indicator. Avatars load through one Glide builder with circle crop
 * and no animation, or fall back to a generated user drawable. Tag notifications fill the teaser
 * from a formatted resource string and hide the message. Unknown-user rows show the message and a
 * tinted question icon. Each bind sets visibility explicitly, because a reused row may still have
 * views left GONE by an earlier item.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.AvatarSize
import com.torrovo.circuit.R
import net.mirivio.protobuf.user.User

class NotificationViewHolder(itemView: View, val avatarFactory: AvatarFactory, val defaultDirectAvatarFactory: UserAvatarDrawableFactory) : RecyclerView.ViewHolder(itemView)
{
    /**
     * Read once per holder and passed to both avatar factories as the text size.
     */
    val avatarTextSize = itemView.context.resources.getDimension(R.dimen.avatar_xxsmall_xsmall_text_size)

    val name: TextView by bindView(R.id.notifications_list_item_name)
    val textMessage: TextView by bindView(R.id.notifications_list_item_text_message)
    val teaser: TextView by bindView(R.id.notifications_list_item_teaser)
    val avatar: ImageView by bindView(R.id.notifications_list_item_avatar)
    private val readIndicator: View by bindView(R.id.notifications_list_read_indicator)
    val requestBuilder = GlideApp.with(itemView.context).applyDefaultRequestOptions(GlideOptions().circleCrop().dontAnimate())

    /**
     * Example: abc becomes a space followed by "abc" in double quotes.
     */
    fun withLeadingSpace(s: String) : String = " ${s.toQuotedString()}"

    fun showTagNotification(notification: NotificationItem, add: Boolean)
    {
        notification.user?.let {
            bindAvatar(it)
        }

        val tagAdd = notification.navigableStreamItem?.spacesTagAdd
        val tagRemove = notification.navigableStreamItem?.spacesTagRemove
        // The add flag picks the added or removed part; if either reference is missing the method
        // returns early, with the avatar already bound and the teaser left as before.
        val tagsRef = if (add) tagAdd?.tagReference else tagRemove?.tagReference
        if (tagsRef == null)
            return
        val itemRef = if (add) tagAdd?.itemReference else tagRemove?.itemReference
        if (itemRef == null)
            return

        // A missing tag or subject is formatted as an empty string.
        val hashtag_text = tagsRef.tag ?: ""
        val subject = itemRef.subject ?: ""
        val teaserTextId = if (add) R.string.res_NotificationForHashtagAdded else R.string.res_NotificationForHashtagRemoved
        val teaserText = itemView.context.resources.getString(teaserTextId)

        // The hashtag fills the first format argument and the subject the second; the null icon
        // clears any earlier teaser icon.
        setTeaser(String.format(teaserText, hashtag_text, subject), null)

        textMessage.visibility = View.GONE
    }

    fun bindAvatar(user: User)
    {
        val avatarUrl = avatarFactory.getAvatarUrl(user, AvatarSize.SMALL)

        // An empty URL sets the generated drawable directly; otherwise that drawable is only the
        // placeholder while Glide loads the URL.
        if (avatarUrl.isEmpty()) {
            //Set default avatar
            avatar.setImageDrawable(defaultDirectAvatarFactory.createUserDrawable(user, avatarTextSize, true))
        } else {
            requestBuilder.asDrawable().load(avatarUrl).placeholder(defaultDirectAvatarFactory.createUserAvatar(user, avatarTextSize, true)).into(avatar)
        }

        bindName(user.displayName)
    }

    fun bindName(name: String) {
        this.name.text = name
        this.name.visibility = View.VISIBLE
    }

    fun setTextMessage(text: String, n: NotificationItem) {
        textMessage.text = text
        textMessage.visibility = View.VISIBLE
        n.avatarUrl = text
    }

    /**
     * The avatar is bound only when the item has a user, but the message and the charcoal
     * question-mark teaser are always shown.
     */
    fun bindUnknownUser(n: NotificationItem, textMessage: String, messageTeaser: String)
    {
        n.user?.let {
            bindAvatar(it)
        }
        setTextMessage(textMessage, n)
        // getDrawable may return null; the tint is then skipped, and setTeaser shows no icon.
        val icon = itemView.context.getDrawable(R.drawable.ic_question)
        icon?.setTint(itemView.context.getColor(R.color.charcoal))
        setTeaser(messageTeaser, icon)
    }

    fun setTeaser(text: String, icon: Drawable?) {
        // A null icon clears any icon an earlier binding of this row left on the teaser.
        teaser.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
        teaser.text = text
        teaser.visibility = View.VISIBLE
    }

    /**
     * Looked up again on every read, and may be null.
     */
    val mentionIcon: Drawable? get() = itemView.context.getDrawable(R.drawable.ic_icon_notification_mention)

    val nameView: TextView get() = name
    val textMessageView: TextView get() = textMessage
    val teaserView: TextView get() = teaser
    val avatarView: ImageView get() = avatar
    val readIndicatorView: View get() = readIndicator

    /**
     * The JvmName keeps this extension from clashing on the JVM with the member
     * withLeadingSpace(String), which compiles to the same signature.
     */
    @JvmName("withLeadingSpaceOf")
    fun String.withLeadingSpace(): String = withLeadingSpace(this)

    fun setUnknownUser(n: NotificationItem, textMessage: String, messageTeaser: String) = bindUnknownUser(n, textMessage, messageTeaser)

    fun hideTeaser() {
        teaser.visibility = View.GONE
    }

    /**
     * The grey spaces icon shows while the URL loads into the avatar view.
     */
    fun loadSpacesAvatar(url: String) {
        requestBuilder.asDrawable().load(url).placeholder(itemView.context.getDrawable(R.drawable.icon_vector_spaces_avatar_grey)).into(avatar)
    }
}

/** The string in double quotes. */
private fun String.toQuotedString(): String = "\"$this\""
