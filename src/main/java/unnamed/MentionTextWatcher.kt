package unnamed

import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher

/**
 * Mentions typed into a message input ([view]). An "@" at the start or after a space starts a
 * query: each change of the text after it posts a [MentionQueryEvent] with the query (the
 * participants' list answers it), and leaving it posts a [LeaveMentionModeEvent]. [insertMention]
 * replaces the query with a mention chip of the chosen participant (a [RoundedBackgroundSpan]
 * tagged with the user id, coloured from [appResources]). Deleting into a chip turns it back into
 * text ([MentionInputHandler]).
 */
class MentionTextWatcher(
    private val view: MentionableEditor,
    private val eventBus: EventBus,
    private val appResources: AppResources
) : TextWatcher {

    /** Where the current query's "@" stands in the text, -1 outside a query. */
    var queryStart = -1
        private set

    private var inQuery = false
    private var suppressed = false
    private var isDeletion = false

    val mentionHelper: MentionInputHandler = MentionInputHandler(object : MentionInputHandler.ActionsListener {
        override fun onQueryChanged(query: String) {
            inQuery = true
            queryStart = view.selectionStart - mentionHelper.mentionLength
            eventBus.post(MentionQueryEvent(query))
        }

        override fun onMentionCancelled() {
            if (inQuery) eventBus.post(LeaveMentionModeEvent())
            inQuery = false
            queryStart = -1
        }
    })

    /**
     * Puts a chip "@First Last" for [userId] in place of the query that starts at [queryStart];
     * the view adds a space after it.
     */
    fun insertMention(firstName: String?, lastName: String?, userId: String, queryStart: Int) {
        val label = listOfNotNull(firstName, lastName).joinToString(" ")
        val mention = SpannableStringBuilder("@$label")
        mention.setSpan(RoundedBackgroundSpan(appResources, userId, label, "", false), 0, mention.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val length = if (queryStart >= 0) view.selectionStart - queryStart else mentionHelper.mentionLength
        inQuery = false
        this.queryStart = -1
        suppressed = true
        view.showMentioning(mention, length)
        suppressed = false
        eventBus.post(LeaveMentionModeEvent())
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        isDeletion = count > after
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable) {
        if (suppressed) return
        // The helper edits the text itself, which calls back here at once.
        suppressed = true
        mentionHelper.onCursorMoved(editable, view.selectionStart)
        if (isDeletion) mentionHelper.convertMentionsToText(editable)
        mentionHelper.updateSpanStates(editable, view.selectionStart)
        suppressed = false
    }
}
