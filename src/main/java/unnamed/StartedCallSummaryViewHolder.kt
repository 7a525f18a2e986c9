/*
 * Binds a feed row for a started call: the title, the creation timestamp, the start time or
 * in-progress label, a live duration chronometer, and the like, reply, thread and flag sections
 * handled by separate presenter objects. bind first reads the conversation from the conversation
 * service's cache. That result decides the participants link, the in-progress text and whether the
 * chronometer runs. The more-replies, participants and copy-link clicks use listeners set once in
 * init; the copy-link click posts the bound item on the app's event bus. The thread presenter also
 * shows and hides loading for a thread.
 */
package unnamed

import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.common.util.call.CallStateEnum
import com.torrovo.circuit.ncm.feed.view.viewholders.views.StartedChronometer
import kotlinx.coroutines.Job
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.user.User
import java.util.Locale
import javax.inject.Provider

class StartedCallSummaryViewHolder(itemView: View, conversationName: String) :
    BaseConversationViewHolder<FeedItem>(itemView), RepliesLoadingListener {

    /**
     * Set by bind and read by the copy-link click; before the first bind it is null and that click
     * posts nothing.
     */
    var feedItem: ConversationFeedItem? = null
    lateinit var conversationRepository: ConversationRepository
    private var conversation: Conversation? = null

    /** The app's graph, which gives the resources, the event bus and the conversation service. */
    val appServices: AppComponent = (itemView.context.applicationContext as CircuitApplication).appComponent as AppComponent
    /** The bus that the clicks of the row are posted on. */
    val eventBus: EventBusWrapper get() = appServices.eventBus()
    /**
     * A service is fetched from this provider on every bind rather than once.
     */
    val conversationServiceProvider: Provider<MobileConversationService> = appServices.getConversationServiceProvider()
    /** The lookup that opens the call's participants, while one runs. */
    var pendingJob: Job? = null

    private val callSummaryTitleHeader: ConstraintLayout by bindView(R.id.call_summary_parent_layout)
    private val flagLikeContainer: RelativeLayout by bindView(R.id.message_action_panel)
    private val timestamp: TextView by bindView(R.id.call_summary_timestamp)
    val callInProgressLabel: TextView by bindView(R.id.call_in_progress_label)
    private val callStartedLabel: TextView by bindView(R.id.call_started_label)
    private val callStartedTime: TextView by bindView(R.id.call_started_time)
    val chronometer: StartedChronometer by bindView(R.id.call_participants_chronometer)
    private val toCallParticipantsScreenLink: TextView by bindView(R.id.call_participants_link)
    private val statusPresenter = LikeFeedItemViewHolder(itemView)
    private val reactionPresenter = CommentReplyHolder(itemView)
    val threadPresenter = ShowMoreRepliesViewHolder(itemView)
    private val footerPresenter = FlaggedFeedItemViewHolderHandler(itemView)
    private val copyLinkView: ImageView by bindView(R.id.copy_link_image_view)

    init {
        itemView.findViewById<TextView>(R.id.conv_title).apply {
            text = conversationName
            visibility = if (conversationName.isEmpty()) View.GONE else View.VISIBLE
        }
        // These listeners are attached once and receive this holder rather than an item.
        threadPresenter.setOnClickListener(ShowMoreMessagesClickListener(this@StartedCallSummaryViewHolder))
        toCallParticipantsScreenLink.setOnClickListener(
            ShowParticipantsClickListener(
                this@StartedCallSummaryViewHolder
            )
        )
        copyLinkView.setOnClickListener { view ->
            feedItem?.let { item ->
                appServices.eventBus().post(FeedItemHolder(view, item))
            }
        }
    }

    override fun bind(
        item: FeedItem,
        user: User?,
        options: BaseConversationViewHolder.FeedItemHolderListener?,
        isFadedToBackground: Boolean,
        isCommentable: Boolean,
        isFocusable: Boolean,
        isThreadOpen: Boolean,
        appResources: AppResources,
        linkClickListener: LinkClickListener
    ) {
        feedItem = item as ConversationFeedItem
        // The call start time is one second before the item's sort time
        val sortTimeMillis = item.sortTime - 1000L
        // bind waits for this lookup, because the label, the participants link and the chronometer
        // below all depend on conversation.
        // (synchronously: an awaited call's listener runs on the main thread, which this bind holds)
        conversation = conversationServiceProvider.get().getConversationFromCache(item.conversationId)?.result()
        // The shown timestamp comes from creationTime, while the start time and the chronometer
        // use sortTime less one second.
        timestamp.text = formatConversationTimestamp(
            item.creationTime,
            itemView.context,
            Locale.getDefault()
        )
        // Faded rows show the in-progress label in place of the start label and start time.
        if (isFadedToBackground) {
            callSummaryTitleHeader.background = itemView.context.getDrawable(
                R.drawable.ncm_round_top_corners_charcoal50
            )

            flagLikeContainer.setBackgroundColor(appServices.appResources().getInteger(R.color.charcoal50_opacity10))
            callStartedLabel.visibility = View.GONE
            callStartedTime.visibility = View.GONE
            // The participants link shows only when a call exists and is not active; a missing
            // conversation or call hides it, because the elvis default is true.
            toCallParticipantsScreenLink.visibility = if (conversation?.call?.let { CallStateEnum.isActiveCall(it) } ?: true) View.GONE else View.VISIBLE
            callInProgressLabel.visibility = View.VISIBLE
            // A colon follows the label only when the conversation has a call.
            callInProgressLabel.text =
                if (conversation?.call != null) "${appServices.appResources()
                    .getString(R.string.res_CallInProgress)}:" else appServices.appResources()
                    .getString(R.string.res_CallInProgress)
        } else {
            // Normal rows show the start label and the formatted start time, and hide the
            // in-progress label and the participants link.
            val resources = appServices.appResources()

            callSummaryTitleHeader.background = itemView.context.getDrawable(R.drawable.ncm_round_top_corners)

            flagLikeContainer.setBackgroundColor(resources.getInteger(R.color.white))
            callStartedLabel.text =
                "${resources.getString(R.string.res_StartNoun)}:"
            callStartedTime.text = formatCallSummaryTime(
                sortTimeMillis,
                Locale.getDefault(),
                itemView.context
            )
            callInProgressLabel.visibility = View.GONE
            toCallParticipantsScreenLink.visibility = View.GONE
            callStartedLabel.visibility = View.VISIBLE
            callStartedTime.visibility = View.VISIBLE
        }

        // Setting status
        statusPresenter.bindLikeableFeedItem(item)
        statusPresenter.setLikeVisible(true)
        statusPresenter.likeButton.visibility = View.VISIBLE

        // Setting reaction
        reactionPresenter.bindDraft(item)
        reactionPresenter.updateReplyInputVisibility(
            item,
            isFadedToBackground,
            isCommentable,
            isFocusable
        )
        // The vertical line shows only when there are no replies, and the reply container is made
        // visible only when replies exist.
        reactionPresenter.setVerticalLineVisible(!item.hasReplies())
        reactionPresenter.setCurrentItem(item)
        if (item.hasReplies()) {
            reactionPresenter.setReplyContainerVisibility(View.VISIBLE)
        }

        threadPresenter.bind(item)
        footerPresenter.bind(item)
        footerPresenter.flagCheckBox.visibility = View.VISIBLE

        // When a duration comes back, base is set so the chronometer counts from the call start: a
        // duration of 90,000 ms gives a base of elapsedRealtime minus 90,000, so it counts up from
        // 90 seconds.
        val chronometerBaseElapsedTime = RxUtils.durationSinceMillis(sortTimeMillis)
        if (chronometerBaseElapsedTime != null) {
            if (conversation?.call != null) {
                chronometer.visibility = View.VISIBLE
                chronometer.base = SystemClock.elapsedRealtime() - chronometerBaseElapsedTime

                // Starting only when not running keeps a rebind from restarting a chronometer that
                // is already ticking.
                if (!chronometer.running) {
                    chronometer.start()
                }
            } else {
                // Without a call the chronometer is stopped as well as hidden, so a reused row
                // stops ticking.
                chronometer.stop()
                chronometer.visibility = View.GONE
            }
        } else {
            // With no duration the chronometer is hidden and its base reset to 0, without a stop
            // call.
            chronometer.visibility = View.GONE
            chronometer.base = 0
        }
    }

    /**
     * Loading state for a thread is passed to the thread presenter with the same id.
     */
    override fun hideItemLoading(threadId: String) {
        threadPresenter.hideLoading(threadId)
    }

    /**
     * Puts that thread into the loading state.
     */
    override fun showItemLoading(threadId: String) {
        threadPresenter.showLoading(threadId)
    }
}
