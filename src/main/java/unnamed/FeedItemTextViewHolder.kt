/*
 * Binds a text message row in a conversation feed. The visibility of the options, copy-link, alert
 * and progress views, the alpha dimming and the text colours all follow the item's sending state,
 * the read-only and editable flags, and the listener's selected item. bind must run before any
 * click, because clicks read currentItem, which is the last bound item. The alert, options and
 * copy-link buttons open popup menus or post events on the app event bus, and deletes go through a
 * confirmation dialog first. Subclasses decide how failed content is dimmed and how per-item
 * loading is shown.
 */
package unnamed

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.common.util.FeedListItemUtil
import com.torrovo.circuit.linkpreview.LinkPreviewManager
import com.torrovo.circuit.ncm.feed.ui.FeedItemContainerLayout
import net.mirivio.protobuf.conversation.ConversationItem
import net.mirivio.protobuf.user.User
import unnamed.BaseConversationViewHolder
import unnamed.DeleteConversationItemRequest
import unnamed.ConversationItemDeleteFailedEvent
import unnamed.EditConversationItemEvent
import unnamed.ConversationItemResentEvent
import unnamed.CoroutineUtils.showConfirmDialog
import unnamed.TextHelper.appendResourceString
import unnamed.TextHelper.newBuilderString

abstract class FeedItemTextViewHolder<I>(
    view: View,
    avatarFactory: AvatarFactory,
    avatarLoader: AvatarLoader,
    appResources: AppResources,
    spanFactory: SpanFactory,
    linkPreviewManagerFactory: LinkPreviewManager.Factory,
) : FeedItemViewHolder<I>(view, avatarFactory, avatarLoader, appResources, spanFactory, linkPreviewManagerFactory),
    View.OnClickListener
    where I : TextFeedListItem, I : ReplyItem, I : SelectableItem {
    private val progressBar: ProgressBar = view.findViewById(R.id.feed_item_progress_bar)
    // Public. This alert button is shown for failed sends and opens the failed-message menu
    // through onClick.
    val feedItemAlert: ImageButton = view.findViewById<ImageButton>(R.id.feed_item_alert).also { it.setOnClickListener(this) }
    // Used as the anchor for the failed-message popup menu, rather than the alert button itself.
    private val anchorView: View = view.findViewById(R.id.anchor_view)
    private val actionPanel: View = view.findViewById(R.id.message_action_panel)
    private val optionsImageView: ImageView =  view.findViewById<ImageView>(R.id.options_image_view).also { it.setOnClickListener(this) }
    private val copyLinkImageView: ImageView = view.findViewById<ImageView>(R.id.copy_link_image_view).also { it.setOnClickListener(this) }
    private val failedMessageText: TextView = view.findViewById(R.id.failed_message_text)
    private val contentBacking: FeedItemContainerLayout = view.findViewById(R.id.content_backing)
    /** The app's event bus, which the menus and buttons post to. */
    val eventBus: javax.inject.Provider<EventBusWrapper> = javax.inject.Provider {
        (view.context.applicationContext as CircuitApplication).appComponent.eventBus()
    }
    // Set only on timestampView in init. It reacts to the same three ids as onClick and ignores
    // clicks from views with any other id.
    private val itemClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            when (view.id) {
                R.id.feed_item_alert -> {
                    AppLogger.userAction(TAG, "Send failed alert")
                    showFailedMenu(anchorView)
                }
                R.id.options_image_view -> {
                    AppLogger.userAction(TAG, "Message options")
                    showMessageMenu(optionsImageView)
                }
                R.id.copy_link_image_view -> {
                    AppLogger.userAction(TAG, "Copy link")
                    // Copy link is posted only once an item has been bound; the holder wraps the
                    // clicked view and the current item.
                    currentItem?.also {
                        eventBus.get().post(FeedItemHolder(view, it))
                    }
                }
            }
        }
    }
    private val viewContext: Context = view.context
    // Sub-binders that share this row's view: likes, the reply input and draft, and the attachment
    // flag checkbox.
    private val messageBinder = LikeFeedItemViewHolder(view)
    private val replyBinder = CommentReplyHolder(view)
    private val attachmentBinder = FlaggedFeedItemViewHolderHandler(view)

    // Copies of the latest bind arguments. isFailed also decides whether setContentAlpha goes to
    // setFailedAlpha or to the content container.
    private var isEditable = false
    private var isReadOnly = false
    private var isFailed = false
    var contentText: String? = null
    var currentItem: I? = null

    init {
        timestampView.setOnClickListener(itemClickListener)
    }

    override fun bind(
        feedItem: I,
        localUser: User?,
        listener: BaseConversationViewHolder.FeedItemHolderListener?,
        isEditable: Boolean,
        isReadOnly: Boolean,
        showHeader: Boolean,
        showReplies: Boolean,
        appResources: AppResources,
        linkClickListener: LinkClickListener
    ) {
        // The base class binds first. The calls below then adjust views it exposes, such as
        // textView, titleView and timestampView.
        super.bind(feedItem, localUser, listener, isEditable, isReadOnly, showHeader, showReplies, appResources, linkClickListener)

        // Stored so that later menu and button clicks act on the item this recycled holder shows
        // now.
        this.currentItem = feedItem
        this.contentText = feedItem.contentText
        this.isEditable = isEditable
        this.isReadOnly = isReadOnly

        attachmentBinder.bind(feedItem)

        // Replaced by the later assignment below, which also hides the button for failed sends and
        // does not check isReplied.
        optionsImageView.visibility = if(!isReadOnly && this.isEditable && !feedItem.isReplied && feedItem.isSentByMe) View.VISIBLE else View.GONE
        actionPanel.visibility = if(feedItem.isDeleted) View.GONE else View.VISIBLE

        messageBinder.bindLikeableFeedItem(feedItem)

        replyBinder.setCurrentItem(feedItem)
        contentBacking.setMarked(feedItem.isCollapsed)
        contentBacking.invalidate()
        // Resets alpha left over from an earlier binding. setContentAlpha still sees the previous
        // isFailed here, because isFailed is only reset further down.
        setContentAlpha(1f)
        // Hidden by default, so only the SENDING branch shows it.
        progressBar.visibility = View.GONE

        // SENDING replaces the timestamp with the progress bar, COMPLETE shows the timestamp, and
        // FAILED shows the alert button in its place.
        when (feedItem.textDetails.sendingState) {
            FeedListItemUtil.SendingState.SENDING -> {
                timestampView.visibility = View.GONE
                progressBar.visibility = View.VISIBLE
                feedItemAlert.visibility = View.GONE
            }
            FeedListItemUtil.SendingState.COMPLETE -> {
                timestampView.visibility = View.VISIBLE
                feedItemAlert.visibility = View.GONE
            }
            FeedListItemUtil.SendingState.FAILED -> {
                timestampView.visibility = View.GONE
                feedItemAlert.visibility = View.VISIBLE
            }
        }

        setContentAlpha(1f)
        isFailed = false
        // Example: a failed item with no replies gets isFailed true and 0.5 alpha through
        // setFailedAlpha. A failed item that has replies keeps full alpha but still shows the
        // failure text and colours.
        if (FeedListItemUtil.SendingState.FAILED == feedItem.textDetails.sendingState) {
            isFailed = true
            if (!feedItem.isReplied) {
                setContentAlpha(0.5f)
            }
        }
        // A failed item shows the failure text and hides the flag checkbox, options, like and
        // copy-link controls.
        failedMessageText.visibility = if (isFailed) View.VISIBLE else View.GONE
        attachmentBinder.flagCheckBox.visibility = if (!isFailed) View.VISIBLE else View.GONE
        // Options show only for the local user's sent, non-failed items, while editing is allowed
        // and the view is not read-only.
        optionsImageView.visibility =
            if (!isFailed && currentItem?.isSentByMe == true && this.isEditable && !this.isReadOnly) View.VISIBLE else View.GONE
        messageBinder.setLikeVisible(!this.isReadOnly && !isFailed)
        copyLinkImageView.visibility = if(!isFailed) View.VISIBLE else View.GONE
        val errorColor = viewContext.getColor(R.color.charcoal25)
        val highlightColor = viewContext.getColor(R.color.charcoal)

        // Failed items draw the body and title in the lighter charcoal25. Otherwise the body uses
        // textColor and the title uses charcoal.
        textView.setTextColor(if (isFailed) errorColor else textColor)
        titleView.setTextColor(if (isFailed) errorColor else highlightColor)

        if (listener != null) {
            val currentItemId = feedItem.itemId
            val itemId = listener.itemId

            // Ids are compared without case, so "Ab" and "ab" count as the listener's item and
            // stay at full alpha; other items drop to 0.5.
            if (!currentItemId.equals(itemId, true)) {
                // dim items other than the listener's item, unless the alpha was already set for a failure
                if (!isFailed) {
                    setContentAlpha(0.5f)
                }
            }
        }

        // Edited items get the edited label, built by TextHelper, appended to textView in
        // charcoal50 across the label's whole length.
        if(feedItem.state == ConversationItem.TextItem.State.EDITED) {
            textView.run {
                val builder = SpannableString(appendResourceString(context, R.string.res_MessageEdited, newBuilderString(" ")))
                builder.setSpan(ForegroundColorSpan(context.getColor(R.color.charcoal50)), 0,
                    builder.length,  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                textView.append(builder)
            }
        }
        // The vertical line shows only when replies are not allowed on this item.
        replyBinder.setVerticalLineVisible(!feedItem.textDetails.isReplyAllowed)

        // Runs before updateRoundedCorners, which reads the reply view's visibility.
        replyBinder.updateReplyInputVisibility(feedItem, this.isEditable, this.isReadOnly, showHeader)

        // Rounded bottom corners only where replying is allowed.
        val hasRoundedBottomCorners = feedItem.textDetails.isReplyAllowed &&
                (feedItem.isReplied || isReadOnly || showHeader)
        // Example: replies allowed, no replies yet, not read-only and header shown gives true. If
        // replies are not allowed, the result is false whatever the other flags are.
        updateRoundedCorners(hasRoundedBottomCorners)

        replyBinder.bindDraft(feedItem)
    }

    // Sends content dimming to setFailedAlpha while the item is failed. It then applies the same
    // alpha to the avatar, files, action panel and draft reply, whether or not the item failed.
    open fun setContentAlpha(value: Float) {
        if(isFailed) {
            setFailedAlpha(value)
        } else {
            contentContainer.alpha = value
        }
        avatarView.alpha = value
        fileContainer.alpha = value
        actionPanel.alpha = value
        replyBinder.draftReplyView.alpha = value
    }

    // Subclasses dim their content for failed items here, instead of using the content container's
    // alpha.
    abstract fun setFailedAlpha(value: Float)
    // Per-item loading hooks left to subclasses, keyed by item id.
    abstract fun hideItemLoading(itemId: String)
    abstract fun showItemLoading(itemId: String)

    // Rounds the bottom corners only if asked to and the reply view is not VISIBLE; a hidden or
    // gone reply view allows them.
    internal fun updateRoundedCorners(hasRoundedBottomCorners: Boolean) {
        // no rounded corners while the reply view is shown
        val hasRounded = if (hasRoundedBottomCorners) {
            replyBinder.replyView.visibility != View.VISIBLE
        }
        else {
            false
        }
        contentBacking.setRoundedBottomCorners(hasRounded)
    }

    private fun showFailedMenu(anchor: View) {
        // Opened from the alert button, anchored below and to the right of anchorView.
        PopupMenuHelper(anchor.context, anchor, Gravity.BOTTOM or Gravity.RIGHT).run {
            listener = object : PopupMenuHelper.ItemClickListener {
                override fun onMenuItemClick(item: MenuItem): Boolean {
                    return when (item.itemId) {
                        // Resend posts at once for the bound item and returns true to mark the
                        // click as handled.
                        R.id.action_conversation_send_again -> {
                            AppLogger.userAction(TAG, "Send message again")
                            currentItem?.also {
                                val event = ConversationItemResentEvent(it.conversationId, it.itemId)
                                logEvent(event)
                                eventBus.get().post(event)
                            }
                            true
                        }
                        R.id.action_conversation_delete_failed -> {
                            // Delete waits for the confirmation. currentItem is read when the user
                            // confirms, so it is whatever item the holder shows at that moment.
                            showConfirmDialog(
                                anchor.context,
                                R.string.res_ConfirmDeleteItemMessage,
                                R.string.res_Cancel, R.string.res_Delete,
                                null) {
                                AppLogger.userAction(TAG, "Delete unsent message confirm")
                                currentItem?.also {
                                    val event = ConversationItemDeleteFailedEvent(it.conversationId, it.itemId)
                                    logEvent(event)
                                    eventBus.get().post(event)
                                }
                            }
                            true
                        }
                        else -> {
                            // Nothing to do
                            false
                        }
                    }
                }
            }

            // Inflate menu
            menuInflater().inflate(R.menu.ncm_popup_menu_conversation_failed, menu)

            // Present popup menu
            show()
        }
    }

    // Options menu for the local user's messages. Edit posts an edit event carrying the parent
    // item, and delete posts a delete request after confirmation. Every branch returns false.
    private fun showMessageMenu(anchor: View) {
        PopupMenuHelper(anchor.context, anchor, Gravity.BOTTOM or Gravity.LEFT).run {
            listener = object : PopupMenuHelper.ItemClickListener {
                override fun onMenuItemClick(menuItem: MenuItem): Boolean {
                    return when (menuItem.itemId) {
                        R.id.action_edit_item -> {
                            AppLogger.userAction(TAG, "Message edit")
                            currentItem?.also {
                                val event = EditConversationItemEvent(it.conversationId, it.itemId, it.parentItem)
                                logEvent(event)
                                eventBus.get().post(event)
                            }
                            false
                        }
                        R.id.action_conversation_item_delete -> {
                            AppLogger.userAction(TAG, "Message delete")
                            showConfirmDialog(
                                anchor.context,
                                R.string.res_ConfirmDeleteItemMessage,
                                R.string.res_Cancel, R.string.res_Delete,
                                null) {
                                AppLogger.userAction(TAG, "Message delete confirm")
                                currentItem?.also {
                                    val event = DeleteConversationItemRequest(it.conversationId, it.itemId)
                                    logEvent(event)
                                    eventBus.get().post(event)
                                }
                            }
                            false
                        }
                        else -> {
                            // Nothing to do
                            false
                        }
                    }
                }
            }

            // Inflate menu
            menuInflater().inflate(R.menu.ncm_popup_menu_item_actions, menu)

            // Present popup menu
            show()
        }
    }

    // Listener for the alert, options and copy-link buttons, set in their initializers; clicks
    // from other views are ignored.
    override fun onClick(view: View) {
        when (view.id) {
            R.id.feed_item_alert -> {
                AppLogger.userAction(TAG, "Send failed alert")
                showFailedMenu(anchorView)
            }
            R.id.options_image_view -> {
                AppLogger.userAction(TAG, "Message options")
                showMessageMenu(optionsImageView)
            }
            R.id.copy_link_image_view -> {
                AppLogger.userAction(TAG, "Copy link")
                currentItem?.also {
                    eventBus.get().post(FeedItemHolder(view, it))
                }
            }
        }
    }

    companion object {
        const val TAG = "FeedItemTextViewHolder"

        /**
         * Logs each event's string form before it is posted.
         */
        private fun logEvent(event: UiResult) {
            AppLogger.info(TAG, "Send event = $event")
        }
    }
}
