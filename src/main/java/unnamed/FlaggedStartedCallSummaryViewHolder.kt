/*
 * Fills a flagged call-summary row in one of two layouts: a charcoal in-progress view when the
 * item's conversation item has the local user affected, otherwise a white view with the formatted
 * start time. bind records the summary item, then loads the conversation synchronously, and that
 * conversation's call decides the participants link, the label's colon and the chronometer. The
 * link listener is set once in init and gets this holder, so it reaches dependencyHolder,
 * completionHandler and callStatus. Each bind resets the avatar, timestamp and chronometer, so
 * recycled rows keep nothing from earlier items.
 */
package unnamed

import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.feed.view.viewholders.views.StartedChronometer
import com.torrovo.circuit.common.util.call.CallStateEnum
import com.torrovo.circuit.ncm.flagged.view.viewholder.ShowCallParticipantsCompletionHandler
import com.torrovo.circuit.ncm.flagged.view.viewholder.loadConversation

import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking

import androidx.core.content.ContextCompat

import java.util.Locale

import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.conversation.ConversationItem

class FlaggedStartedCallSummaryViewHolder(itemView: View) : FlaggedItemViewHolder<FlaggedCallSummaryItem>(itemView) {

    /**
     * Replaced on every bind; null when loadConversation returns none, which bind treats like a
     * conversation without a call.
     */
    var conversation: Conversation? = null

    private val callSummaryTitleHeader: ConstraintLayout by bindView(R.id.item_content)
    private val imageAvatar: ImageView by bindView(R.id.flagged_thread_item_user_avatar)
    private val topic: TextView by bindView(R.id.conv_title)
    val callStartedLabel: TextView by bindView(R.id.call_started_label)
    val callStartedTime: TextView by bindView(R.id.call_started_time)
    private val titleTimestamp: TextView by bindView(R.id.call_summary_timestamp)
    val callInProgressLabel: TextView by bindView(R.id.call_in_progress_label)
    private val chronometer: StartedChronometer by bindView(R.id.call_participants_chronometer)
    val toCallParticipantsScreenLink: TextView by bindView(R.id.call_participants_link)
    private val flaggedMessageActionPanel: RelativeLayout by bindView(R.id.flagged_message_action_panel)

    var conversationItem: ConversationItem? = null

    companion object {}

    init {
        // Set once per holder, not per bind, so the listener has to read the current item from the
        // holder when clicked.
        toCallParticipantsScreenLink.setOnClickListener(ShowCallParticipantsClickListener(this))
    }

    var callStatus: Job? = null

    /** What the participants link's lookup runs on: the application scope and the dispatchers. */
    val dependencyHolder: DependencyHolder get() = services

    /** Clears callStatus once the participants lookup ends, however it ends. */
    fun completionHandler(): (Throwable?) -> Unit = ShowCallParticipantsCompletionHandler(this)

    override fun bind(flaggedCallSummaryItem: FlaggedCallSummaryItem) {
        super.bind(flaggedCallSummaryItem)

        conversationItem = flaggedCallSummaryItem.summaryConversationItem

        // runBlocking holds the binding thread until loadConversation finishes, so conversation is
        // current before the branches below read its call.
        conversation = runBlocking { loadConversation(flaggedCallSummaryItem) }

        val callStartTime = flaggedCallSummaryItem.getSortTime()
        val title = flaggedCallSummaryItem.getTitle()
        topic.text = title
        // An empty title collapses the topic view so it takes no space.
        topic.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE

        val convItem = flaggedCallSummaryItem.conversationItem

        if (convItem.isLocalUserAffected) {
            callSummaryTitleHeader.background =
                    ContextCompat.getDrawable(itemView.context, R.drawable.ncm_round_top_corners_charcoal50)
            flaggedMessageActionPanel.setBackgroundColor(services.appResources.getInteger(R.color.charcoal50_opacity10))
            callStartedLabel.visibility = View.GONE
            callStartedTime.visibility = View.GONE
            // A missing conversation or call falls back to true and hides the link; it shows only
            // when a call exists and isActiveCall returns false.
            val isCallActive = conversation?.call?.run { CallStateEnum.isActiveCall(this) } ?: true
            toCallParticipantsScreenLink.visibility = if (isCallActive) View.GONE else View.VISIBLE

            callInProgressLabel.visibility = View.VISIBLE
            // The colon is added only when a call exists, the same case in which the chronometer
            // can be shown after the label.
            if (conversation?.call != null) {
                callInProgressLabel.text = "${services.appResources.getString(R.string.res_CallInProgress)}:"
            }else{
                callInProgressLabel.text = "${services.appResources.getString(R.string.res_CallInProgress)}"
            }
        } else {
            val resources = services.appResources
            callSummaryTitleHeader.background =
                    ContextCompat.getDrawable(itemView.context, R.drawable.ncm_round_top_corners)
            flaggedMessageActionPanel.setBackgroundColor(resources.getInteger(R.color.white))
            val startTitle = "${resources.getString(R.string.res_StartNoun)}:"
            callStartedLabel.text = startTitle
            callStartedTime.text =
                    formatCallSummaryTime(callStartTime, Locale.getDefault(), itemView.context)
            callInProgressLabel.visibility = View.GONE
            toCallParticipantsScreenLink.visibility = View.GONE
            callStartedLabel.visibility = View.VISIBLE
            callStartedTime.visibility = View.VISIBLE
        }

        imageAvatar.visibility = View.VISIBLE
        imageAvatar.setImageResource(R.drawable.ic_icon_call_summary)
        titleTimestamp.text = formatConversationTimestamp(flaggedCallSummaryItem.creationTime,
                itemView.context, Locale.getDefault())

        // A null duration hides the chronometer and zeroes its base.
        val duration = RxUtils.durationSinceMillis(callStartTime)
        chronometer.run {
            if (duration == null) {
                visibility = View.GONE
                base = 0
            } else {
                visibility = if(conversation?.call==null) View.GONE else View.VISIBLE
                // Base sits duration behind the current elapsedRealtime: with elapsedRealtime
                // 500000 and duration 120000, base is 380000.
                base = SystemClock.elapsedRealtime() - duration
                // Starting only when stopped keeps a rebound row from restarting a running timer;
                // moving base alone updates the count.
                if (!running) {
                    start()
                }
            }
        }
    }
}
