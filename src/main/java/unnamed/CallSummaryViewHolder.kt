/*
 * Binds one call-summary row in a conversation feed: the conversation title, the call date, start
 * time and duration, a participant count with names, audio, file and video attachments, and a
 * preview of the first file. Header, content, reply-expansion and footer presenters all wrap the
 * same itemView, and each bind call binds them again. bind stores the item in currentFeedItem
 * before anything reads it. The copy-link click and the direct-conversation check read that field
 * later. The options, copy-link and show-more listeners are attached once in init, while the
 * participants-link listener is replaced on every bind so it refers to the current item.
 */
package unnamed

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.isVisible
import com.torrovo.circuit.R
import com.torrovo.circuit.attachments.ImageItem
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.ncm.player.view.AudioContainer
import com.torrovo.circuit.ui.widgets.FeedFileContainer
import javax.inject.Provider
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.conversation.ConversationItem
import net.mirivio.protobuf.user.User
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class CallSummaryViewHolder(
    itemView: View,
    private val conversationName: String,
) : BaseConversationViewHolder<FeedItem>(itemView),
    RepliesLoadingListener {
    /**
     * Null until the first bind; after that it holds the most recently bound item.
     */
    var currentFeedItem: ConversationFeedItem? = null

    /** The app's graph, which gives the resources and the event bus. */
    val appServices: AppComponent = (itemView.context.applicationContext as CircuitApplication).appComponent as AppComponent
    /** The bus that the clicks of the row are posted on. */
    val busProvider: EventBusWrapper get() = appServices.eventBus()
    /**
     * A Provider, so get() is called on each lookup rather than holding one service instance.
     */
    val conversationServiceProvider: Provider<MobileConversationService> = appServices.getConversationServiceProvider()

    private val dateView: TextView by bindView(R.id.date)
    private val durationView: TextView by bindView(R.id.duration)
    private val participantsView: TextView by bindView(R.id.participants)
    private val audioFilesContainer: AudioContainer by bindView(R.id.audios_container)
    private val filesVideosContainer: FeedFileContainer by bindView(R.id.files_videos_container)
    private val optionsView: ImageView by bindView(R.id.options_image_view)
    private val copyLinkView: ImageView by bindView(R.id.copy_link_image_view)
    private val timestampView: TextView by bindView(R.id.call_summary_timestamp)
    private val flagLikeContainer: FrameLayout by bindView(R.id.message_action_panel_container)
    private val whiteboardPreviewContainer: FrameLayout by bindView(R.id.whiteboard_preview_container)
    private val conversationTitleView: TextView by bindView(R.id.conv_title)
    private val callParticipantsLink: TextView by bindView(R.id.call_participants_link)

    /**
     * These four presenters each bind their own part of the shared itemView and are re-bound in
     * bind.
     */
    private val headerPresenter = LikeFeedItemViewHolder(itemView)
    val contentPresenter = CommentReplyHolder(itemView)
    val showMoreRepliesPresenter = ShowMoreRepliesViewHolder(itemView)
    private val footerPresenter = FlaggedFeedItemViewHolderHandler(itemView)

    init {
        optionsView.setOnClickListener(ActionClickListener())
        copyLinkView.setOnClickListener(ActionClickListener())
        // Receives the holder itself, so the click handler can reach this row's state.
        showMoreRepliesPresenter.setOnClickListener(ShowMoreClickListener(this))
    }

    override fun bind(
        feedItem: FeedItem,
        localUser: User?,
        listener: FeedItemHolderListener?,
        canReply: Boolean,
        canLike: Boolean,
        canFlag: Boolean,
        canEdit: Boolean,
        appResources: AppResources,
        linkClickListener: LinkClickListener,
    ) {
        // Throws ClassCastException for any other FeedItem type; after this line feedItem is
        // smart-cast to ConversationFeedItem.
        feedItem as ConversationFeedItem
        // Must be set before isConversationDirect below, which reads this field to find the
        // conversation.
        currentFeedItem = feedItem
        val convItem = feedItem.item
        //Bind conversation title
        if (isConversationDirect()) {
            conversationTitleView.visibility = View.GONE
        } else {
            conversationTitleView.text = conversationName
            conversationTitleView.visibility = if (conversationName.isEmpty()) View.GONE else View.VISIBLE
        }

        headerPresenter.apply {
            bindLikeableFeedItem(feedItem)
            setLikeVisible(true)
            likeButton.isVisible = true
        }
        contentPresenter.apply {
            setCurrentItem(feedItem)
            updateReplyInputVisibility(feedItem, canReply, canLike, canFlag)
            // The vertical line shows only when there are no replies. The reply container is
            // forced visible when replies exist and otherwise left as it was.
            setVerticalLineVisible(!feedItem.hasReplies())
            bindDraft(feedItem)
            if (feedItem.hasReplies()) {
                setReplyContainerVisibility(View.VISIBLE)
            }
        }
        showMoreRepliesPresenter.bind(feedItem)
        footerPresenter.apply {
            bind(feedItem)
            flagCheckBox.isVisible = true
        }

        val currentLocale = Locale.getDefault()
        val timezone = TimeZone.getDefault()
        val timestamp = feedItem.creationTime
        val startTimestamp = convItem.rtc.startTime
        val endTimestamp = convItem.rtc.ended
        val durationMsec = endTimestamp.duration

        // Builds a new formatter on each bind with the device's default locale and time zone:
        // weekday, stand-alone month name, day of month and year.
        dateView.text =
            SimpleDateFormat("EEEE, LLLL d, y", currentLocale)
                .also { it.timeZone = timezone }
                .format(Date(timestamp))

        timestampView.text = ConversationUtils.formatConversationTimestamp(timestamp, itemView.context, currentLocale)
        val currentResources = appServices.appResources()
        // Caption-styled labels alternate with plain values, and a middle dot separates the start
        // part from the duration part.
        durationView.text =
            SpannableStringBuilder().apply {
                appendStyledText(
                    TextAppearanceSpan(itemView.context, R.style.TextViewCaption2),
                    currentResources.getString(R.string.res_StartNoun),
                )
                append(
                    ": ${ConversationUtils.formatCallSummaryTime(startTimestamp, currentLocale, itemView.context)} \u00b7 ",
                )
                appendStyledText(
                    TextAppearanceSpan(itemView.context, R.style.TextViewCaption2),
                    currentResources.getString(R.string.res_DurationLabel),
                )
                append(
                    " ${ConversationUtils.formatCallDuration(durationMsec, itemView.context)}",
                )
            }
        val anonymousParticipants = convItem.rtc.numberAnonymousParticipants
        // The total counts both anonymous and named participants, and this total drives the
        // heading and the overflow check.
        val allParticipants = anonymousParticipants + convItem.rtc.participants.size
        participantsView.text =
            SpannableStringBuilder().apply {
                // The same check also decides whether the participants link is shown below, so the
                // shortened list and the link always appear together.
                val consolidateParticipants = isOverflowCount(allParticipants, convItem.isLocalUserAffected)
                val affectedParticipants =
                    if (consolidateParticipants) {
                        ConversationUtils.takeVisibleUsers(
                            convItem.otherAffectedUsers,
                            convItem.isLocalUserAffected,
                        )
                    } else {
                        convItem.otherAffectedUsers
                    }
                val participantsList =
                    ConversationUtils.buildParticipantNames(
                        itemView.context,
                        affectedParticipants,
                        anonymousParticipants,
                        convItem.isLocalUserAffected,
                        consolidateParticipants,
                    )
                // The heading uses the Body2 style with a plural-resolved label, followed by ": "
                // and then the names in the Body1 style.
                appendStyledText(
                    TextAppearanceSpan(itemView.context, R.style.TextViewBody2),
                    "$allParticipants ${itemView.context.resources.getQuantityString(
                        R.plurals.participant_capital_plural_string,
                        allParticipants,
                    )}",
                )
                append(": ")
                appendStyledText(
                    TextAppearanceSpan(itemView.context, R.style.TextViewBody1),
                    participantsList,
                )
            }
        callParticipantsLink.isVisible = isOverflowCount(allParticipants, convItem.isLocalUserAffected)
        callParticipantsLink.setOnClickListener(ConversationClickListener(feedItem, convItem))
        // The container is hidden when audioItems is null or empty, but items are handed over
        // whenever the list is non-null.
        audioFilesContainer.isVisible = feedItem.audioItems?.isNotEmpty() == true
        feedItem.audioItems?.let { audioFilesContainer.setAudioItems(it) }

        // Null lists count as empty, so the container is hidden only when both are null or empty.
        val fileItems = feedItem.fileItems.orEmpty()
        val videoItems = feedItem.videoItems.orEmpty()
        if (fileItems.isEmpty() && videoItems.isEmpty()) {
            filesVideosContainer.visibility = View.GONE
        } else {
            filesVideosContainer.displayAttachments(fileItems, videoItems)
        }
        optionsView.isVisible = !(feedItem.audioItems.isNullOrEmpty() && feedItem.videoItems.isNullOrEmpty()) && canEdit

        // Only the first file item is previewed, as an image. removeAllViews clears the preview
        // that a recycled row may still hold from its previous item before the new one is bound.
        if (fileItems.isNotEmpty()) {
            whiteboardPreviewContainer.visibility = View.VISIBLE
            whiteboardPreviewContainer.removeAllViews()

            SingleAttachmentBinder(whiteboardPreviewContainer).bind(
                listOf(ImageItem(fileItems.first())),
            )
        } else {
            whiteboardPreviewContainer.visibility = View.GONE
        }
        flagLikeContainer.background = null
        flagLikeContainer.setBackgroundColor(
            appServices.appResources().getInteger(
                R.color.white,
            ),
        )
    }

    /**
     * Appends text and spans exactly the appended range. For example, with a builder of length 5
     * and "Start", the span covers 5 to 10. Empty text gets no span, because Android rejects
     * zero-length SPAN_EXCLUSIVE_EXCLUSIVE spans.
     */
    private fun SpannableStringBuilder.appendStyledText(
        appearanceSpan: TextAppearanceSpan,
        text: String,
    ) {
        val startIndex = length
        val endIndex = text.length + startIndex
        append(text)
        if (endIndex > startIndex) {
            setSpan(appearanceSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    override fun hideItemLoading(threadId: String) {
        showMoreRepliesPresenter.hideLoading(threadId)
    }

    override fun showItemLoading(threadId: String) {
        showMoreRepliesPresenter.showLoading(threadId)
    }

    /**
     * The limit drops by one when the local user is affected. For example, 3 anonymous plus 7
     * named gives 10: with the local user affected, 10 > 9 consolidates the list; without, 10 > 10
     * is false and every name is listed.
     */
    private fun isOverflowCount(count: Int, isLocalUserAffected: Boolean): Boolean =
        if (isLocalUserAffected) count > 9 else count > 10

    // Blocks until the conversation of the bound item is resolved as direct or not
    private fun isConversationDirect(): Boolean =
        // Returns false when no item has been bound yet. The lookup is synchronous: an awaited
        // call's listener runs on the main thread, which the bind holds.
        currentFeedItem?.let {
            conversationServiceProvider.get().getConversationFromCache(it.conversationId)?.result()?.type ==
                Conversation.ConversationType.DIRECT
        } == true

    /**
     * One class serves both icons and dispatches on the clicked view's id; other ids do nothing.
     */
    private inner class ActionClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            when (view.id) {
                R.id.options_image_view -> {
                    val anchor = optionsView
                    // The menu is anchored to the options icon at bottom-start, and menu
                    // selections go to CallSummaryMenuListener with this holder and the anchor.
                    PopupMenu(anchor.context, anchor, Gravity.BOTTOM or Gravity.START).apply {
                        setOnMenuItemClickListener(CallSummaryMenuListener(this@CallSummaryViewHolder, anchor))
                        menuInflater.inflate(R.menu.popup_menu_call_summary, menu)
                    }.show()
                }

                R.id.copy_link_image_view -> {
                    // Does nothing if no item has been bound yet; otherwise posts the clicked view
                    // and item on the app's event bus.
                    val feedItem = currentFeedItem ?: return
                    appServices.eventBus().post(FeedItemHolder(view, feedItem))
                }
            }
        }
    }

    private inner class ConversationClickListener(
        private val feedItem: ConversationFeedItem,
        private val conversationItem: ConversationItem,
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            // The call's participants open in CallParticipantsActivity, for this conversation
            // and item.
            view.context.startCallParticipantsActivity("", conversationItem.convId, feedItem.itemId)
        }
    }
}
