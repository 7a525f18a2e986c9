/*
 * Shows a paged list of notifications in a RecyclerView, where each null entry in items stands for
 * a date divider placed above the entry that follows it. getItemViewType picks one of three
 * layouts from the entry and its read state, and onCreateViewHolder builds the matching holder and
 * wires clicks to the listener. onBindViewHolder fills a notification holder according to its
 * notification type, then dims read entries. After binding the last position while hasMore is set,
 * it asks the listener for more entries. The items list and hasMore are shared with callers, who
 * replace or change them directly.
 */
package unnamed

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.referencing.model.NotificationsItemType
import java.text.SimpleDateFormat
import java.util.Locale
import net.mirivio.protobuf.user.User

/**
 * The two avatar factories are handed unchanged to every NotificationViewHolder this adapter
 * creates. The listener receives row clicks and the request for more entries.
 */
class NotificationsAdapter(
    private val avatarFactory: AvatarFactory,
    private val defaultDirectAvatarFactory: UserAvatarDrawableFactory,
    internal val notificationListener: NotificationListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ListenerMarker

    /**
     * onItemClicked gets the non-null entry under a tapped row. onNearEnd is called from
     * onBindViewHolder when the last position is bound and hasMore is true.
     */
    interface NotificationListener {
        fun onItemClicked(item: NotificationItem)
        fun onNearEnd()
    }

    /**
     * Day-only pattern used by isSameDate, so two timestamps on the same calendar day in the
     * default time zone give the same string, e.g. 09:00 and 21:30 on one day both format to the
     * same dd/MM/yyyy value.
     */
    private val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
    /**
     * A null entry is a date divider and takes its date from the entry after it, so a null must
     * not be the last element, or items[position + 1] throws when it is bound. Callers change this
     * list directly and must call the adapter's notify methods themselves.
     */
    var items: MutableList<NotificationItem?> = mutableListOf()
    /**
     * Gate for the onNearEnd request; while it stays true, every bind of the last position asks
     * again.
     */
    var hasMore = true

    override fun getItemCount() = items.size

    /**
     * The divider type depends only on null. An unread item uses the space message layout unless
     * it is a space mention or one of the four best-answer types. For example, an unread
     * CONVERSATIONS_MENTION gets VIEW_TYPE_SPACE_MESSAGE, while an unread SPACES_MENTION or any
     * read item gets VIEW_TYPE_MESSAGE.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when {
            item == null -> VIEW_TYPE_DATE

            item.isUnread &&
            item.notificationType != NotificationsItemType.SPACES_MENTION &&
            item.notificationType != NotificationsItemType.SPACES_BEST_ANSWER_HAS_BEEN_DELETED &&
            item.notificationType != NotificationsItemType.SPACES_BEST_ANSWER_HAS_BEEN_EDITED &&
            item.notificationType != NotificationsItemType.SPACES_BEST_ANSWER_HAS_BEEN_MARKED &&
            item.notificationType != NotificationsItemType.SPACES_BEST_ANSWER_HAS_BEEN_UNMARKED -> VIEW_TYPE_SPACE_MESSAGE

            else -> VIEW_TYPE_MESSAGE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The entry and the divider's neighbour are looked up through position.
        val notificationItem = items[position]

        if (notificationItem == null) {
            // For items [null, A], binding position 0 shows A's date. If the next entry is also
            // null, the divider falls back to timestamp 0L.
            val previousTimestamp = items[position + 1]?.timestamp ?: 0L
            // The holder type must agree with getItemViewType for this position; a mismatch throws
            // here instead of binding the wrong views.
            val dateHolder = holder as? DateDividerViewHolder
                ?: throw ClassCastException("Expected value type ${DateDividerViewHolder::class.java.name}. Actual is $holder")
            dateHolder.setDate(previousTimestamp)
        } else {
            val notificationHolder = holder as? NotificationViewHolder
                ?: throw ClassCastException("Expected value type ${NotificationViewHolder::class.java.name}. Actual is $holder")
            // Inside this block, bindAvatar, setTeaser, setTextMessage and the view fields resolve
            // on the notification holder.
            with(notificationHolder) {
                var mentionIn: String? = null
                // Most branches are wrapped in let on the data they need. When that value is null,
                // the branch sets none of the avatar, name, text or teaser views.
                when (notificationItem.notificationType) {
                    NotificationsItemType.CONVERSATIONS_MENTION -> {
                        // A mention in a conversation is only drawn when the mentioning user is
                        // present; the subtitle becomes the teaser and the title the second line.
                        notificationItem.user?.let { mentioningUser ->
                            bindAvatar(mentioningUser)

                            val subtitle = notificationItem.subtitle
                            if (subtitle != null) {
                                setTeaser(subtitle.withLeadingSpace(), mentionIcon)
                            } else {
                                hideTeaser()
                            }

                            val conversationTitle = notificationItem.title
                            // A null or empty title hides the text line instead of showing the
                            // prefix alone.
                            if (conversationTitle.isNullOrEmpty()) {
                                textMessageView.visibility = View.GONE
                            } else {
                                setTextMessage(itemView.context.resources.getString(R.string.res_NotificationMentionIn) + " " + conversationTitle, notificationItem)
                            }
                        }
                    }

                    NotificationsItemType.SPACES_MENTION -> {
                        notificationItem.user?.let { mentioningUser -> bindAvatar(mentioningUser) }

                        notificationItem.spaceItem?.let { spaceItem ->
                            // Sub types are matched by their position in the enum
                            when (spaceItem.subType?.ordinal) {
                                null -> hideTeaser()

                                0 -> {
                                    // Only the part after <body> is shown when the content is a full HTML page
                                    val bodyParts = spaceItem.content.split("<body>")
                                    // With no <body> marker, split gives one part and the whole
                                    // content is used. Otherwise only the part after the first
                                    // marker is kept, e.g. "<html><body>Hi" gives "Hi". The result
                                    // is then turned from HTML into plain text and trimmed.
                                    val htmlMentionText = Html.fromHtml(if (bodyParts.size == 1) bodyParts[0] else bodyParts[1]).toString().trim().toString()
                                    setTeaser(htmlMentionText.withLeadingSpace(), mentionIcon)
                                }

                                1 -> {
                                    // For this sub type, the whole content is treated as an HTML
                                    // fragment, with no <body> split.
                                    val bodyMentionText = Html.fromHtml(spaceItem.content).toString().trim().toString()
                                    setTeaser(bodyMentionText.withLeadingSpace(), mentionIcon)
                                }

                                else -> hideTeaser()
                            }
                        }

                        // The space name comes from the navigable stream item, not from the title
                        // used for conversation mentions.
                        mentionIn = notificationItem.navigableStreamItem?.spacesMention?.spaceReference?.name
                        if (mentionIn.isNullOrEmpty()) {
                            textMessageView.visibility = View.GONE
                        } else {
                            setTextMessage(itemView.context.resources.getString(R.string.res_NotificationMentionIn) + " " + mentionIn, notificationItem)
                        }
                    }

                    // Space additions show the space's avatar and name. The teaser names the
                    // acting user, or uses an empty string when there is none.
                    NotificationsItemType.SPACES_ADD -> {
                        notificationItem.navigableStreamItem?.spacesAdd?.let { addition ->
                            loadSpacesAvatar(addition.spaceReference.spaceId)
                            bindName(addition.spaceReference.name)
                            setTextMessage(itemView.context.resources.getString(R.string.res_NotificationForSpaceAddedSubject), notificationItem)
                            setTeaser(itemView.context.resources.getString(R.string.res_NotificationForSpaceAdded, notificationItem.user?.displayName.orEmpty()), null)
                        }
                    }

                    NotificationsItemType.SPACES_REQUEST_ACCEPT -> {
                        notificationItem.navigableStreamItem?.spacesRequestAccept?.let { acceptance ->
                            loadSpacesAvatar(acceptance.spaceReference.spaceId)
                            bindName(acceptance.spaceReference.name)
                            setTextMessage(itemView.context.resources.getString(R.string.res_NotificationForSpaceJoinAcceptSubject), notificationItem)
                            setTeaser(itemView.context.resources.getString(R.string.res_NotificationForSpaceJoinAccept), null)
                        }
                    }

                    NotificationsItemType.SPACES_REQUEST_TO_JOIN -> {
                        // The join request may be null; then the text line falls back to an empty
                        // space name. The whole branch is skipped when there is no requesting
                        // user.
                        val requestToJoin = notificationItem.navigableStreamItem?.spacesRequestToJoin

                        notificationItem.user?.let { requestingUser ->
                            bindAvatar(requestingUser)
                            setTextMessage(requestToJoin?.spaceReference?.name.orEmpty(), notificationItem)
                            setTeaser(String.format(itemView.context.resources.getString(R.string.res_NotificationForSpaceJoinRequest), requestingUser.displayName), null)
                        }
                    }

                    NotificationsItemType.SPACES_USER_MASS_IMPORT -> {
                        // This type needs no item data. It uses the brand icon and the app name as
                        // sender.
                        avatarView.setImageResource(R.drawable.ic_notification_logo_brand)
                        bindName(itemView.context.resources.getString(R.string.app_name))
                        setTextMessage(itemView.context.resources.getString(R.string.res_NotificationMassImportFinished), notificationItem)
                        hideTeaser()
                    }

                    NotificationsItemType.SPACES_BEST_ANSWER_HAS_BEEN_EDITED -> {
                        // Unlike the marked, unmarked and deleted cases below, the edited message
                        // takes no format argument. All four hand the space name and message to
                        // setUnknownUser.
                        notificationItem.navigableStreamItem?.spacesBestAnswerEdited?.spaceReference?.name?.let { spaceName ->
                            val message = itemView.context.resources.getString(R.string.res_NotificationForBestAnswerEdited)
                            setUnknownUser(notificationItem, spaceName, message)
                        }
                    }

                    NotificationsItemType.SPACES_BEST_ANSWER_HAS_BEEN_MARKED -> {
                        notificationItem.navigableStreamItem?.spacesBestAnswerMarked?.spaceReference?.name?.let { spaceName ->
                            val message = String.format(itemView.context.resources.getString(R.string.res_NotificationForBestAnswerMarked), notificationItem.displayName)
                            setUnknownUser(notificationItem, spaceName, message)
                        }
                    }

                    NotificationsItemType.SPACES_BEST_ANSWER_HAS_BEEN_UNMARKED -> {
                        notificationItem.navigableStreamItem?.spacesBestAnswerUnmarked?.spaceReference?.name?.let { spaceName ->
                            val message = String.format(itemView.context.resources.getString(R.string.res_NotificationForBestAnswerUnmarked), notificationItem.displayName)
                            setUnknownUser(notificationItem, spaceName, message)
                        }
                    }

                    NotificationsItemType.SPACES_BEST_ANSWER_HAS_BEEN_DELETED -> {
                        notificationItem.navigableStreamItem?.spacesBestAnswerDeleted?.spaceReference?.name?.let { spaceName ->
                            val message = String.format(itemView.context.resources.getString(R.string.res_NotificationForBestAnswerDeleted), notificationItem.displayName)
                            setUnknownUser(notificationItem, spaceName, message)
                        }
                    }

                    NotificationsItemType.SPACES_REQUEST_DECLINE -> {
                        // Declines and removals are read from systemStreamItem, while the other
                        // space types read from navigableStreamItem.
                        notificationItem.systemStreamItem?.spacesRequestDeclined?.let { decline ->
                            loadSpacesAvatar(decline.spaceReference.spaceId)
                            bindName(decline.spaceReference.name)
                            setTextMessage(itemView.context.resources.getString(R.string.res_NotificationForSpaceJoinDeclineSubject), notificationItem)
                            // A missing subtitle is replaced by the fixed no-reason text.
                            setTeaser(notificationItem.subtitle ?: itemView.context.resources.getString(R.string.res_NotificationForSpaceJoinDeclineNoReason), null)
                        }
                    }

                    NotificationsItemType.SPACES_REMOVE -> {
                        notificationItem.systemStreamItem?.spacesRemove?.let { removal ->
                            loadSpacesAvatar(removal.spaceReference.spaceId)
                            bindName(removal.spaceReference.name)
                            setTextMessage(itemView.context.resources.getString(R.string.res_NotificationForSpaceRemovedSubject), notificationItem)
                            setTeaser(itemView.context.resources.getString(R.string.res_NotificationForSpaceRemoved, notificationItem.user?.displayName.orEmpty()), null)
                        }
                    }

                    // Added and removed hashtags share one helper; the flag is true for added and
                    // false for removed.
                    NotificationsItemType.SPACES_HASHTAG_ADDED -> showTagNotification(notificationItem, true)

                    NotificationsItemType.SPACES_HASHTAG_REMOVED -> showTagNotification(notificationItem, false)

                    NotificationsItemType.REMOVED_FROM -> {
                        notificationItem.user?.let { removedUser ->
                            bindAvatar(removedUser)
                            setTextMessage(itemView.context.getString(R.string.res_NotificationForHardRemovedUser).format(notificationItem.title), notificationItem)
                            hideTeaser()
                        }
                    }

                    NotificationsItemType.MISSED_OUTCALL -> {
                        notificationItem.user?.let { missedCaller ->
                            bindAvatar(missedCaller)
                            // Two strings are chosen by title. Without a title only the caller's
                            // name is formatted in; with one, the name and then the title are.
                            val messageString = if (notificationItem.title.isNullOrEmpty()) {
                                itemView.context.getString(R.string.res_NotificationForMissedOutCallUnnamed).format(missedCaller.displayName)
                            } else {
                                itemView.context.getString(R.string.res_NotificationForMissedOutCall).format(missedCaller.displayName, notificationItem.title)
                            }
                            setTextMessage(messageString, notificationItem)
                            hideTeaser()
                        }
                    }
                    NotificationsItemType.MISSED_OUTCALL_GUESTINVITE -> {
                        notificationItem.user?.let { missedCaller ->
                            bindAvatar(missedCaller)
                            val messageString = itemView.context.getString(R.string.res_NotificationForMissedOutCallNoAccess).format(missedCaller.displayName)
                            setTextMessage(messageString, notificationItem)
                            hideTeaser()
                        }
                    }

                    NotificationsItemType.TEAM_USER_INVITED_TO_JOIN -> {
                        notificationItem.navigableStreamItem?.teamUserInvitedToJoin?.let { request ->
                            val teamName = request.teamReference.teamName
                            val message = itemView.context.resources.getString(R.string.res_NotificationTeamUserInvitedToJoin).format(teamName)

                            setTextMessage(message, notificationItem)
                            // The team message is set even when there is no user.
                            bindTeamUser(notificationItem.user)
                        }
                    }

                    NotificationsItemType.TEAM_USER_INVITATION_DECLINED -> {
                        notificationItem.navigableStreamItem?.teamUserInvitationDeclined?.let { request ->
                            val teamName = request.teamReference.teamName
                            val message = itemView.context.resources.getString(R.string.res_NotificationTeamUserDeclinedInvitation).format(teamName)

                            setTextMessage(message, notificationItem)
                            bindTeamUser(notificationItem.user)
                        }
                    }

                    NotificationsItemType.TEAM_USER_INVITATION_ACCEPTED -> {
                        notificationItem.navigableStreamItem?.teamUserInvitationAccepted?.let { request ->
                            val teamName = request.teamReference.teamName
                            val message = itemView.context.resources.getString(R.string.res_NotificationTeamUserAcceptedInvitation).format(teamName)

                            setTextMessage(message, notificationItem)
                            bindTeamUser(notificationItem.user)
                        }
                    }

                    NotificationsItemType.TEAM_USER_DELETED_FROM_TEAM -> {
                        notificationItem.navigableStreamItem?.teamUserDeletedFromTeam?.let { request ->
                            val teamName = request.teamReference.teamName
                            // Without a contact the message names only the team. With one, the
                            // contact's display name comes first and the team name second.
                            if (notificationItem.contact == null) {
                                val message = itemView.context.resources.getString(R.string.res_NotificationTeamUserDeletedFromTeam).format(teamName)
                                setTextMessage(message, notificationItem)
                            } else {
                                val removedBy = notificationItem.contact?.displayName.orEmpty()
                                val message = itemView.context.resources.getString(R.string.res_NotificationTeamUserDeletedFromTeamByOtherUser).format(removedBy, teamName)
                                setTextMessage(message, notificationItem)
                            }
                            bindTeamUser(notificationItem.user)
                        }
                    }

                    NotificationsItemType.TEAM_I_BELONG_TO_HAS_BEEN_DELETED -> {
                        notificationItem.navigableStreamItem?.teamIBelongToHasBeenDeleted?.let { request ->
                            val teamName = request.teamReference.teamName
                            val message = itemView.context.resources.getString(R.string.res_NotificationTeamIBelongToDeletedTeam).format(teamName)

                            setTextMessage(message, notificationItem)
                            bindTeamUser(notificationItem.user)
                        }
                    }

                    NotificationsItemType.TEAM_USER_LEFT_TEAM -> {
                        notificationItem.navigableStreamItem?.teamUserLeftTeam?.let { request ->
                            val teamName = request.teamReference.teamName
                            val message = itemView.context.resources.getString(R.string.res_NotificationTeamUserLeftTeam).format(teamName)

                            setTextMessage(message, notificationItem)
                            bindTeamUser(notificationItem.user)
                        }
                    }

                    else -> {
                        // Any type not matched above shows the brand icon and an unsupported
                        // label, with the text line and teaser hidden.
                        avatarView.setImageResource(R.drawable.ic_notification_logo_brand)
                        bindName(itemView.context.resources.getString(R.string.res_UnsupportedNotification))
                        textMessageView.visibility = View.GONE
                        hideTeaser()
                    }

                }.run {
                    // The run block applies to every non-null entry whatever branch ran: the
                    // indicator shows only for unread entries. Read entries draw their four views
                    // at alpha 0.5 and unread ones at 1.
                    readIndicatorView.isVisible = !notificationItem.isRead

                    val opacity = if (notificationItem.isRead) .5F else 1F

                    avatarView.alpha = opacity
                    nameView.alpha = opacity
                    textMessageView.alpha = opacity
                    teaserView.alpha = opacity
                }
            }
        }

        // This runs for dividers too, after binding. With 20 entries and hasMore true, binding
        // position 19 calls onNearEnd; rebinding that row calls it again.
        if (hasMore && position == items.lastIndex) {
            notificationListener.onNearEnd()
        }
    }

    /**
     * Both notification layouts use the same holder class and click wiring and differ only in the
     * inflated layout. bindingAdapterPosition is read at click time, so the click follows the row
     * after moves. getOrNull drops NO_POSITION (-1), and the null check drops divider entries.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        VIEW_TYPE_SPACE_MESSAGE -> LayoutInflater.from(parent.context).inflate(R.layout.notifications_panel_list_space_message_item, parent, false).run {
            NotificationViewHolder(this, avatarFactory, defaultDirectAvatarFactory).apply {
                itemView.setOnClickListener { items.getOrNull(bindingAdapterPosition)?.let { notificationListener.onItemClicked(it) } }
            }
        }

        VIEW_TYPE_MESSAGE -> LayoutInflater.from(parent.context).inflate(R.layout.notifications_panel_list_message_item, parent, false).run {
            NotificationViewHolder(this, avatarFactory, defaultDirectAvatarFactory).apply {
                itemView.setOnClickListener { items.getOrNull(bindingAdapterPosition)?.let { notificationListener.onItemClicked(it) } }
            }
        }

        // Divider rows get no click listener.
        VIEW_TYPE_DATE -> DateDividerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.topic_listing_item_date, parent, false))

        else -> error("Unknown view type")
    }

    /** Without a user, avatar and name are cleared. The teaser is always hidden. */
    private fun NotificationViewHolder.bindTeamUser(user: User?) {
        // A null user clears the avatar image and sets an empty name, so no sender is shown.
        if (user != null) bindAvatar(user) else {
            avatarView.setImageDrawable(null)
            bindName("")
        }
        hideTeaser()
    }

    /**
     * Ids are compared ignoring case, so "AB" finds an entry with id "ab". Null entries never
     * match. The result is the first matching index, or -1 when none match.
     */
    fun indexOfId(id: String): Int = items
        .indexOfFirst { item -> id.equals(item?.id, ignoreCase = true) }
        .takeIf { it >= 0 } ?: -1

    /**
     * Either argument null gives false. Otherwise the timestamps are passed to the day-only
     * formatter as epoch milliseconds, so 23:59 and 00:01 on the next day differ even though they
     * are two minutes apart.
     */
    fun isSameDate(first: NotificationItem?, second: NotificationItem?): Boolean {
        return if (first == null || second == null) false else {
            dateFormat.format(first.timestamp) == dateFormat.format(second.timestamp)
        }
    }

    /**
     * These view type values link getItemViewType to onCreateViewHolder and must stay distinct.
     * Any other value reaching onCreateViewHolder fails with "Unknown view type".
     */
    companion object {
        private const val VIEW_TYPE_MESSAGE = 0
        private const val VIEW_TYPE_DATE = 1
        private const val VIEW_TYPE_SPACE_MESSAGE = 2
    }
}
