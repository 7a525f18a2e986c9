package unnamed

import android.content.Context
import com.torrovo.circuit.R
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.conversation.ConversationItem

/**
 * The line under a conversation's title in the list: the newest item's text, preceded in a group
 * by its sender's first name; for a call, that it ended; for an item
 * with only attachments, the first file's name.
 */
fun getShortDescription(
    conversation: Conversation,
    @Suppress("UNUSED_PARAMETER") context: Context,
    item: ConversationItem?,
    appResources: AppResources,
    @Suppress("UNUSED_PARAMETER") spanFactory: SpanFactory
): CharSequence {
    if (item == null) return ""
    val text: String = when (item.type) {
        ConversationItem.ConversationItemType.RTC -> return appResources.getString(R.string.res_CallEnded)
        ConversationItem.ConversationItemType.TEXT ->
            item.plainTextContent?.takeIf { it.isNotBlank() }
                // the server's items carry their text as text.content (HTML), as the feed reads it
                ?: item.text?.content?.let { android.text.Html.fromHtml(it, android.text.Html.FROM_HTML_MODE_LEGACY).toString().trim() }?.takeIf { it.isNotBlank() }
                ?: item.attachments?.firstOrNull()?.fileName
                ?: ""
        else -> return ""
    }
    if (text.isEmpty() || conversation.type == Conversation.ConversationType.DIRECT) return text
    val sender = item.creator?.firstName?.takeIf { it.isNotEmpty() } ?: item.creator?.displayName
    return if (sender.isNullOrEmpty()) text else "$sender: $text"
}

fun Conversation.shortDescription(
    context: Context,
    topLevelItem: ConversationItem?,
    appResources: AppResources,
    spanFactory: SpanFactory
): CharSequence = getShortDescription(this, context, topLevelItem, appResources, spanFactory)

/**
 * The line a draft or notification shows: "[sender]: subject text"; with no text, that the sender
 * sent an attachment, or how many.
 */
@Suppress("UNUSED_PARAMETER")
fun ConversationUtils.buildNotificationText(
    context: Context,
    sender: String,
    subject: String,
    text: String,
    attachments: AttachmentCount,
    spanFactory: SpanFactory
): CharSequence {
    val body = listOf(subject, text).filter { it.isNotEmpty() }.joinToString(" ")
    if (body.isNotEmpty()) return "$sender: $body"
    val count = attachments.fileCount + attachments.imageCount + attachments.audioCount + attachments.videoCount
    return when (count) {
        0 -> sender
        1 -> "$sender: " + context.getString(R.string.res_SentMessageWithAttachment)
        else -> "$sender: " + context.getString(R.string.res_SentMessageWithAttachments, count)
    }
}
