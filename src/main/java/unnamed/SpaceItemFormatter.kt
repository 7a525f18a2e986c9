/*
 * Formats space items for display. It builds a topic-listing timestamp formatter and a content tag
 * handler once per instance, and shares one bold span through the companion object.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface
import android.text.style.StyleSpan
import com.torrovo.circuit.common.TimestampFormatterFactory
import com.torrovo.circuit.core.helpers.CircuitContentTagHandler
import net.mirivio.protobuf.space.SpaceArea.Result.GetFlaggedItemsResult
import net.mirivio.protobuf.space.Spaces.SpaceItem

/**
 * Various formatters for space items
 */
class SpaceItemFormatter(context: Context, spanFactory: SpanFactory) {
    companion object {
        /**
         * A single StyleSpan instance shared by all formatters.
         */
        @Suppress("DEPRECATION")
        val boldSpan = StyleSpan(Typeface.BOLD)
    }

    val timestampFormatter: TimeFormatter
    val tagHandler: CircuitContentTagHandler

    init {
        timestampFormatter = TimestampFormatterFactory.getFormatter(TimestampFormatterFactory.Type.TOPIC_LISTING_DIVIDER, context)
        // Built with false as the first argument and the supplied span factory.
        tagHandler = CircuitContentTagHandler(false, spanFactory)
    }

    fun hasParentTopic(item: GetFlaggedItemsResult.FlaggedItemResult): Boolean {
        return item.parentTopic != null
    }

    /**
     * Picks the subject by the ordinal of the converted sub type: ordinals 0, 2, 3 and 5 read the
     * topic, question, poll or wiki-page subject. Any other ordinal, such as 1, returns an empty
     * string.
     */
    fun getItemSubject(item: SpaceItem): String {
        // Selected by the position of the converted sub type
        return when (ConversationUtils.toSpaceSubType(item.subType).ordinal) {
            0 -> item.topic.subject
            2 -> item.question.subject
            3 -> item.poll.subject
            5 -> item.wikiPageContent.subject
            else -> ""
        }
    }
}
