package com.torrovo.circuit.core.helpers

import android.text.Editable
import android.text.Html
import android.text.Spanned
import org.xml.sax.Attributes
import org.xml.sax.XMLReader
import unnamed.ContentTagUserListener
import unnamed.HashTagClickAdapter
import unnamed.HashTagSpan
import unnamed.HtmlMessageFormatter
import unnamed.InjectTagHandler
import unnamed.SpanFactory
import unnamed.UserClickableSpan

/**
 * Turns the tags of a space item's HTML into clickable spans: a mention
 * (`<span class="mention" abbr="userId">`) becomes a [UserClickableSpan], a hashtag
 * (`<span class="hashtag" abbr="tag">`) a [HashTagSpan]. Content passed to Html.fromHtml starts
 * with `<inject/>`, at which point this handler takes over the parsing. With skipLinks the links
 * (`<a>`) stay plain text, as in an editor or a draft preview.
 */
class CircuitContentTagHandler(
    private val skipLinks: Boolean,
    val spanFactory: SpanFactory,
    listener: TagClickListener? = null
) : Html.TagHandler, HtmlMessageFormatter.TagHandler {

    /** Hears clicks on the hashtags and mentions of the content. */
    interface TagClickListener {
        fun onHashTagClicked(hashTag: String)
        fun onMentionClicked(userId: String)

        /** A click on a mention span; a span without a user id is ignored. */
        fun onUserTagClick(userId: String?) {
            if (userId != null) onMentionClicked(userId)
        }
    }

    /** Gets the hashtag clicks; null leaves hashtags without an action. */
    val hashTagClickListener: TagClickListener? = listener

    /** Gets the mention clicks; null leaves mentions without an action. */
    val userActionListener: TagClickListener? = listener

    /** An open span element: what it marks (null for one left to Html) and where it starts. */
    private class OpenSpan(val isMention: Boolean, val value: String, val start: Int)

    private val openSpans = ArrayDeque<OpenSpan?>()

    private val injector = InjectTagHandler(this)

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        injector.handleTag(opening, tag, output, xmlReader)
    }

    override fun handleTag(opening: Boolean, tag: String, output: Editable, attributes: Attributes?): Boolean {
        return when (tag.lowercase()) {
            "span" -> if (opening) openSpan(output, attributes) else closeSpan(output)
            "a" -> skipLinks
            else -> false
        }
    }

    private fun openSpan(output: Editable, attributes: Attributes?): Boolean {
        val cssClass = attributes?.getValue("class")
        val abbr = attributes?.getValue("abbr")
        val span = when {
            abbr == null -> null
            cssClass == "mention" -> OpenSpan(true, abbr, output.length)
            cssClass == "hashtag" -> OpenSpan(false, abbr, output.length)
            else -> null
        }
        openSpans.addLast(span)
        return span != null
    }

    private fun closeSpan(output: Editable): Boolean {
        val span = openSpans.removeLastOrNull() ?: return false
        val end = output.length
        if (span.start < end) {
            val what: Any = if (span.isMention) {
                UserClickableSpan(span.value, ContentTagUserListener(this))
            } else {
                HashTagSpan(span.value, HashTagClickAdapter(this))
            }
            output.setSpan(what, span.start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return true
    }
}
