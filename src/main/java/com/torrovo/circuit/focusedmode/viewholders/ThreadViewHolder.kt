/*
 * Binds one reply in a focused-mode thread to a ThreadItemBinding and wires its buttons to the
 * adapter's item listener. `bind` reads the item, the caller's permission flags and the search
 * query, and turns them into visibility, selection, text, background and preview state. Because
 * RecyclerView reuses holders, almost every optional view is set explicitly in both branches of
 * its condition so that nothing carries over from the previously bound item. Clicks go through
 * `ThreadClickListener` instances created on each bind. Each instance captures the item and user,
 * and its integer code picks which listener method runs.
 */
package com.torrovo.circuit.focusedmode.viewholders

import android.text.SpannableString
import android.view.View

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.torrovo.circuit.common.TimestampFormatterFactory
import com.torrovo.circuit.core.helpers.CircuitContentTagHandler
import com.torrovo.circuit.details.model.SpaceSubType
import com.torrovo.circuit.details.model.SpaceUserRoleType
import com.torrovo.circuit.focusedmode.data.model.ThreadListItemStatus
import com.torrovo.circuit.linkpreview.CircuitSharedPreview
import com.torrovo.circuit.linkpreview.InternetSharedPreview
import com.torrovo.circuit.linkpreview.LinkPreviewManager
import com.torrovo.circuit.search.model.SearchItemType

import net.mirivio.protobuf.user.User

import unnamed.AvatarViewHelper
import unnamed.ColorIds
import unnamed.ItemListener
import unnamed.ContentTagForwarder
import kotlinx.coroutines.CoroutineScope
import unnamed.DrawableIds
import unnamed.FocusedModeAdapter
import unnamed.LinkClickListener
import unnamed.LinkMovementHandler
import unnamed.SearchQuery
import unnamed.SpaceUserInfo
import unnamed.SpanFactory
import unnamed.SpannableUtil
import unnamed.StringResourceIds
import unnamed.ThreadItemBinding
import unnamed.ThreadListItem
import unnamed.TimeFormatter
import androidx.core.text.HtmlCompat
import unnamed.styleEditedLabel
import unnamed.highlightSearchQuery

class ThreadViewHolder(
    val binding: ThreadItemBinding,
    val spanFactory: SpanFactory,
    val avatarDelegate: AvatarViewHelper,
    val fragmentCoroutineScope: CoroutineScope,
    val listItemClickListener: FocusedModeAdapter.FocusedModeItemListener,
    val containerClickListener: ItemListener,
    val linkClickListener: LinkClickListener,
    val linkPreviewManagerFactory: LinkPreviewManager.Factory
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Built once per holder from the item view's context and reused for every bind, giving
     * conversation-feed style elapsed times.
     */
    private val timestampFormatter: TimeFormatter =
        TimestampFormatterFactory.getFormatter(TimestampFormatterFactory.Type.CONVERSATION_FEED, itemView.context)

    /**
     * Created on the first bind that actually shows a preview, then reused across later binds of
     * this recycled holder.
     */
    private val linkPreviewManager: LinkPreviewManager by lazy {
        linkPreviewManagerFactory.create(binding.linkPreviewContainer)
    }

    /**
     * A null item returns at once and leaves every view as the previous bind left it. For a
     * non-null item, the visibility of each optional view is recomputed.
     */
    fun bind(item: ThreadListItem?, isThreadEnd: Boolean, isCollapsed: Boolean, canModify: Boolean,
             spaceInfo: SpaceUserInfo?, searchQuery: SearchQuery, isReadOnly: Boolean, isModerator: Boolean,
             subTypeOfTopic: SpaceSubType) {
        if (item == null) {
            return
        }
        val user: User? = item.user
        val numberOfLikes: Int = item.numberOfLikes
        val isItemDeleted: Boolean = (item.status == ThreadListItemStatus.DELETED)
        // Governs both the like and flag buttons: they are shown only when the caller can modify
        // and the reply is not deleted.
        val showMyThreadActions = canModify && isItemDeleted.not()

        // The count is always prefixed. For example, 1 uses the "liked once" string, while 3 gives
        // "3 " plus the plural string. Zero also takes the plural form, but the label is then
        // hidden below.
        val totalLikes = if (numberOfLikes == 1) {
            val numberOfLikesTextAppendString: String =
                "$numberOfLikes " + itemView.context.getString(StringResourceIds.res_SpaceTopicLikedOnce)
            numberOfLikesTextAppendString
        } else {

            val numberOfLikesTextAppend: String =
                "$numberOfLikes " + itemView.context.getString(StringResourceIds.res_SpaceTopicLikedMoreThanOnce)
            numberOfLikesTextAppend
        }
        binding.likesNumber.text = totalLikes

        binding.likesNumber.isVisible = numberOfLikes != 0
        binding.replyAuthor.text = user?.displayName.orEmpty()
        binding.replyTime.text = timestampFormatter.formatElapsed(item.creationTimeMs)
        binding.threadLine.isVisible = isThreadEnd.not()
        avatarDelegate.setAvatar(binding.userAvatar, user, true)

        binding.newMessageIndicator.isVisible = item.isNewMessage
        // The menu shows for a non-deleted reply when it is the viewer's own and they can modify,
        // or when the viewer is a content moderator.
        binding.actionsButton.isVisible =
            (item.status == ThreadListItemStatus.DELETED).not() && ((canModify && item.isSentByMe) || item.isUserContentModerator)

        binding.likeButton.let {
            it.isVisible = showMyThreadActions
            // Selection is updated only while the button is visible, so a hidden button keeps
            // whatever selected state it had before.
            if (showMyThreadActions) it.isSelected = item.isLiked
        }

        binding.flagButton.let {
            it.isVisible = showMyThreadActions
            if (showMyThreadActions) it.isSelected = item.isFlagged
        }

        // Question topics get answer marking. A moderator, by space role or by the flag, who is
        // also an admin with modify rights sees a selectable checkmark. Non-moderators instead see
        // the static good-answer label when the reply is marked. A null spaceInfo counts as
        // neither admin nor moderator by role.
        if (subTypeOfTopic == SpaceSubType.QUESTION && isItemDeleted.not()) {
            val isGoodAnswer = item.isGoodAnswer
            val isModeratorVal = spaceInfo?.myRole == SpaceUserRoleType.MODERATOR || isModerator
            if (canModify && spaceInfo?.isAdmin == true && isModeratorVal) {
                binding.questionCheckmark.isVisible = true
                binding.questionCheckmark.isSelected = isGoodAnswer
            } else {
                binding.questionCheckmark.isVisible = false
            }
            binding.goodAnswer.isVisible = isModeratorVal.not() && isGoodAnswer
        } else {
            binding.questionCheckmark.isVisible = false
            binding.goodAnswer.isVisible = false
        }

        binding.copyLinkButton.isVisible = isItemDeleted.not()

        // A new tag handler is made on each bind, so custom tags in the content forward their
        // clicks to the current listener.
        val customTagHandler = CircuitContentTagHandler(
            false, spanFactory, ContentTagForwarder(listItemClickListener)
        )
        // Deleted replies show a styled "message deleted" placeholder instead of their content.
        // Otherwise the content has the search query highlighted.
        val content: CharSequence = if (item.status == ThreadListItemStatus.DELETED) {
            SpannableString(itemView.context.getString(StringResourceIds.res_MessageDeleted)).also {
                styleEditedLabel(itemView.context, it)
            }
        } else {
            val queryType: SearchItemType? = searchQuery.searchType
            if (queryType == SearchItemType.SCOPE_TAGS) {
                highlightSearchQuery(searchQuery.query, item.content)
            } else {
                // Apply highlights
                highlightSearchQuery(searchQuery.query, item.content)
            }
        }

        // The content string is parsed as legacy-mode HTML, and customTagHandler handles tags that
        // HtmlCompat does not know.
        val text: CharSequence = HtmlCompat.fromHtml(content.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY, null, customTagHandler)

        // Wrapped in a SpannableString so applyFormatting can add spans to a mutable copy before
        // it is set on the view.
        binding.threadContent.text = SpannableString(text).apply { SpannableUtil.applyFormatting(this) }

        // Edited replies get the styled "edited" label two line breaks below the body. Other
        // replies append an empty string, which leaves the text unchanged.
        val appendEditedText = if (item.status == ThreadListItemStatus.EDITED) {
            SpannableString(
                "\n\n" + itemView.context.getString(StringResourceIds.res_MessageEdited)
            ).apply {
                styleEditedLabel(itemView.context, this)
            }
        } else {
            ""
        }
        binding.threadContent.append(appendEditedText)
        // Needed for clickable spans in the text to receive taps, which are routed to
        // linkClickListener.
        binding.threadContent.movementMethod = LinkMovementHandler(linkClickListener)

        // The attachments container gets the fragment scope, the item and the click listener only
        // when it is shown, that is, when there are attachments and the reply is not deleted.
        if (item.attachments.isNotEmpty() && isItemDeleted.not()) {
            binding.attachmentsContainer.isVisible = true
            binding.attachmentsContainer.setCoroutineScope(fragmentCoroutineScope)
            binding.attachmentsContainer.setThreadData(item)
            binding.attachmentsContainer.clickListener = containerClickListener
        } else {
            binding.attachmentsContainer.isVisible = false
        }

        if (isThreadEnd && isCollapsed.not()) {
            binding.threadBackground.background = itemView.context.getDrawable(DrawableIds.spaces_focused_mode_thread_end_background)
        }
        // Read-only mode removes every listener so a recycled holder does not keep handlers bound
        // to an earlier item. The views stay visible but are dimmed to half opacity below.
        if (isReadOnly) {
            binding.actionsButton.setOnClickListener(null)
            binding.userAvatar.setOnClickListener(null)
            binding.likesNumber.setOnClickListener(null)
            binding.likeButton.setOnClickListener(null)
            binding.flagButton.setOnClickListener(null)
            binding.questionCheckmark.setOnClickListener(null)
            binding.copyLinkButton.setOnClickListener(null)
        } else {
            // Each listener captures this bind's item and user. The codes 0 to 6 select the
            // matching branch in ThreadClickListener.onClick.
            binding.actionsButton.setOnClickListener(ThreadClickListener(0, listItemClickListener, this, item, user))
            binding.userAvatar.setOnClickListener(ThreadClickListener(1, listItemClickListener, this, item, user))
            binding.likesNumber.setOnClickListener(ThreadClickListener(2, listItemClickListener, this, item, user))
            binding.likeButton.setOnClickListener(ThreadClickListener(3, listItemClickListener, this, item, user))
            binding.flagButton.setOnClickListener(ThreadClickListener(4, listItemClickListener, this, item, user))
            binding.questionCheckmark.setOnClickListener(ThreadClickListener(5, listItemClickListener, this, item, user))
            binding.copyLinkButton.setOnClickListener(ThreadClickListener(6, listItemClickListener, this, item, user))
        }
        binding.root.alpha = if (isReadOnly) 0.5f else 1f

        // Runs after the earlier background and indicator settings, so rounded-corner items always
        // end with the thread-end drawable and a hidden new-message indicator. Other items get a
        // plain white background.
        if (item.hasRoundedCorners) {
            binding.threadBackground.background = itemView.context.getDrawable(DrawableIds.spaces_focused_mode_thread_end_background)
            binding.newMessageIndicator.isVisible = false
        } else {
            binding.threadBackground.setBackgroundColor(itemView.context.getColor(ColorIds.white))
        }

        // A shared in-app preview takes priority over internet previews, and only the first entry
        // of either list is shown. For example, one shared item plus two web links shows just the
        // shared item.
        val sharedItems: List<CircuitSharedPreview>? = item.sharedItems
        if (sharedItems.isNullOrEmpty().not()) {
            linkPreviewManager.showSharedPreview(sharedItems!!.first(), linkClickListener)
            binding.linkPreviewContainer.isVisible = true
        } else {
            val internetSharedPreviews: List<InternetSharedPreview>? = item.internetSharedPreviews
            if (internetSharedPreviews.isNullOrEmpty().not()) {
                linkPreviewManager.showInternetPreview(internetSharedPreviews!!.first(), true, linkClickListener)
                binding.linkPreviewContainer.isVisible = true
            } else {
                binding.linkPreviewContainer.isVisible = false
            }
        }
    }

    // Click handler shared by the thread item's buttons; clickType selects the button
    class ThreadClickListener(val clickType: Int,
                              val listener: FocusedModeAdapter.FocusedModeItemListener,
                              val holder: ThreadViewHolder,
                              val item: ThreadListItem,
                              val user: User?) : View.OnClickListener {

        /**
         * Each code maps to exactly one listener call. Codes outside 0 to 6 throw, but bind only
         * creates codes 0 to 6.
         */
        override fun onClick(v: View) {
            when (clickType) {
                // actions button
                0 -> listener.onItemMenuClick(holder.binding.actionsButton, item)
                // avatar
                1 -> {
                    // An avatar tap does nothing when the reply has no user.
                    user?.let { listener.onMessageEdit(it.userId) }
                }
                // likes number
                2 -> listener.onUserClick(item.itemId, v)
                // like button; it, the flag and the checkmark ask for the opposite of the item's state
                3 -> listener.onMoreRepliesClick(item.itemId, !item.isLiked)
                // flag button
                4 -> listener.onReplyClick(item.itemId, !item.isFlagged)
                // question checkmark
                5 -> listener.onItemSelected(item.itemId, !item.isGoodAnswer)
                // copy link button
                6 -> listener.onAttachmentClick(item.topicId, item.itemId, v)
                else -> throw NullPointerException()
            }
        }
    }
}
