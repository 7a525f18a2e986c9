/*
 * Binds a flagged call summary feed item into a card. The card shows a call icon, an optional
 * conversation title, the date, a start-and-duration line, a participant count with names, a link
 * shown only when names are truncated, and audio, file and video attachments. Each view property
 * calls findViewById again on every read instead of caching the view. bind expects a
 * FlaggedCallSummaryItem, calls the parent bind first, and holds the calling thread with
 * runBlocking while it checks whether the conversation is direct. shouldTruncateParticipants
 * drives both the name list and the link's visibility, and appendSpan styles each labelled
 * segment.
 */
package unnamed

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.player.view.AudioContainer
import com.torrovo.circuit.ui.widgets.FeedFileContainer
import net.mirivio.protobuf.conversation.ConversationItem
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import com.torrovo.circuit.ncm.flagged.view.viewholder.isConversationDirect

class FlaggedCallSummaryViewHolder(itemView: View) : FlaggedItemViewHolder<FeedItem>(itemView) {

    val imageAvatar: ImageView
        get() = itemView.findViewById(R.id.flagged_thread_item_user_avatar)

    val title: TextView
        get() = itemView.findViewById(R.id.conv_title)

    val date: TextView
        get() = itemView.findViewById(R.id.date)

    val titleTimestamp: TextView
        get() = itemView.findViewById(R.id.call_summary_timestamp)

    val duration: TextView
        get() = itemView.findViewById(R.id.duration)

    val participants: TextView
        get() = itemView.findViewById(R.id.participants)

    val callParticipantsLink: TextView
        get() = itemView.findViewById(R.id.call_participants_link)

    val audioFilesContainer: AudioContainer
        get() = itemView.findViewById(R.id.audios_container)

    val filesVideosContainer: FeedFileContainer
        get() = itemView.findViewById(R.id.files_videos_container)

    override fun bind(data: FeedItem?) {
        // The cast throws on null or on any other FeedItem subtype, so only call summary items may
        // be routed to this holder.
        val item = data as FlaggedCallSummaryItem
        super.bind(item)

        val conversationItem = item.conversationItem

        imageAvatar.isVisible = true
        imageAvatar.setImageResource(R.drawable.ic_icon_call_summary)

        val title = item.title
        val convId = conversationItem.convId

        // runBlocking holds the binding thread until the suspending isConversationDirect returns,
        // and a direct conversation never shows a title.
        val isDirect = runBlocking { isConversationDirect(convId) }
        // The qualified this is needed because the local title string shadows the title view
        // property.
        val convTitle = this@FlaggedCallSummaryViewHolder.title
        if (isDirect) {
            convTitle.isGone = true
        } else {
            convTitle.text = title
            convTitle.isGone = title.isEmpty()
        }

        val locale = Locale.getDefault()
        val timeZone = TimeZone.getDefault()

        val timestamp = item.creationTime

        var callDuration = 0L
        // Only an ended call carries a duration. Any other RTC type leaves it at zero, so the
        // start time shown equals the creation time.
        if (conversationItem.rtc.type == ConversationItem.RTCItem.Type.ENDED) {
            callDuration = conversationItem.rtc.ended.duration
        }

        // The pattern gives the full weekday, the standalone month name, the day and the year,
        // formatted in the default locale and time zone.
        val dateFormat: DateFormat = SimpleDateFormat("EEEE, LLLL d, y", locale)
        dateFormat.timeZone = timeZone
        date.text = dateFormat.format(Date(timestamp))

        this@FlaggedCallSummaryViewHolder.duration.text = services.appResources.run {
            val stringBuilder = SpannableStringBuilder()
            appendSpan(
                TextAppearanceSpan(itemView.context, R.style.TextViewCaption2),
                stringBuilder,
                getString(R.string.res_StartNoun)
            )
            // The creation time is treated as the end of the call. For example, a timestamp of
            // 1000000 with a duration of 600000 gives a start of 400000.
            stringBuilder.append(
                ": " +
                        formatCallSummaryTime(timestamp - callDuration, locale, itemView.context) +
                        " · "
            )
            appendSpan(
                TextAppearanceSpan(itemView.context, R.style.TextViewCaption2),
                stringBuilder,
                getString(R.string.res_DurationLabel)
            )
            stringBuilder.append(" " + formatCallDuration(callDuration, itemView.context))
            stringBuilder
        }

        titleTimestamp.text = formatConversationTimestamp(
            timestamp,
            itemView.context,
            locale
        )

        // Anonymous participants are counted together with the named RTC participants, so 3
        // anonymous and 5 named give 8.
        val conversationParticipants = conversationItem.run {
            rtc.numberAnonymousParticipants + rtc.participants.size
        }

        participants.text = SpannableStringBuilder().apply {
            val resources = itemView.context.resources
            // The number is followed by the plural word that the resources choose for that same
            // count.
            val participantsCount =
                "${conversationParticipants} ${
                resources.getQuantityString(
                    R.plurals.participant_capital_plural_string,
                    conversationParticipants
                )
                }"
            appendSpan(
                TextAppearanceSpan(itemView.context, R.style.TextViewBody2),
                this,
                participantsCount
            )
            append(": ")

            val shouldTruncateParticipants = shouldTruncateParticipants(
                conversationParticipants,
                conversationItem.isLocalUserAffected
            )

            // When truncating, only the subset returned by takeVisibleUsers is named. Otherwise
            // every other affected user is passed on.
            val visibleParticipants = conversationItem.run {
                if (shouldTruncateParticipants)
                    takeVisibleUsers(otherAffectedUsers, isLocalUserAffected)
                else otherAffectedUsers
            }

            val participantNames = buildParticipantNames(
                itemView.context,
                visibleParticipants,
                conversationItem.rtc.numberAnonymousParticipants,
                conversationItem.isLocalUserAffected,
                shouldTruncateParticipants
            )

            appendSpan(
                TextAppearanceSpan(itemView.context, R.style.TextViewBody1),
                this,
                participantNames
            )
        }

        // This uses the same test as the name list, so the link appears exactly when the names are
        // cut short.
        callParticipantsLink.isGone = !shouldTruncateParticipants(
            conversationParticipants,
            conversationItem.isLocalUserAffected
        )

        callParticipantsLink.setOnClickListener(
            FlaggedCallSummaryClickListener(this, item, conversationItem)
        )

        // A null or empty list hides the container. setAudioItems still runs for any non-null
        // list, including an empty one.
        audioFilesContainer.isVisible = !item.audioItems.isNullOrEmpty()
        item.audioItems?.let { audioItems ->
            audioFilesContainer.setAudioItems(audioItems)
        }

        // data is already smart-cast by the earlier cast, and a null list counts as empty.
        val files = data.fileItems ?: listOf()
        val videos = data.videoItems ?: listOf()

        // With no files and no videos the container is hidden. Otherwise both lists go to
        // displayAttachments.
        when {
            files.isEmpty() && videos.isEmpty() ->
                filesVideosContainer.isGone = true

            else -> filesVideosContainer.displayAttachments(
                files = files,
                videos = videos
            )
        }
    }

    /**
     * The threshold is 9 when the local user is affected and 10 otherwise, so 10 participants
     * truncate with the local user but not without.
     */
    fun shouldTruncateParticipants(numberParticipants: Int, isLocalUserAffected: Boolean) =
        if (isLocalUserAffected) numberParticipants > 9 else numberParticipants > 10

    /**
     * Styles exactly the newly appended range. The end > start guard skips setSpan for an empty
     * value, and SPAN_EXCLUSIVE_EXCLUSIVE keeps later appends, such as ": ", unstyled.
     */
    fun appendSpan(
        textAppearanceSpan: TextAppearanceSpan,
        builder: SpannableStringBuilder,
        value: String
    ) {
        val start = builder.length
        val end = start + value.length
        builder.append(value)
        if (end > start) {
            builder.setSpan(textAppearanceSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
