/*
 * Shows a topic's HTML content in a WebView and reports double taps on it. configure should run
 * before loadContent: it stores cookies for the host, installs the web client, enables JavaScript
 * and keeps baseUrl. loadContent uses that baseUrl to rewrite "#/" links. loadContent also keeps
 * the topic, so the gesture listener can hand it back on a double tap, and it highlights the
 * search query and appends an edited label when needed.
 */
package com.torrovo.circuit.focusedmode.fullscreen

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.text.SpannableString
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.webkit.CookieManager
import android.webkit.WebView
import com.torrovo.circuit.focusedmode.data.model.SharedRichContentTopic
import unnamed.RichContentWebClient
import com.torrovo.circuit.R
import unnamed.highlightSearchQuery
import unnamed.styleEditedLabel

class RichContentWebView(
    context: Context, attrs: AttributeSet?
) : WebView(context, attrs, 0) {

    private var richContentTopic: SharedRichContentTopic? = null
    private var baseUrl: String? = null
    var clickListener: ContentListener? = null
    private val gestureDetector = GestureDetector(context, DoubleTapListener())

    interface ContentListener {

        fun onMentionClick(user: String)

        fun onImageClick(url: String)

        fun onLinkClick(url: String)

        fun onTopicDoubleTap(topic: SharedRichContentTopic)
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun configure(cookie: String?, baseUrl: String?, clickListener: ContentListener) {

        val cookieManager = CookieManager.getInstance()
        // Each ";"-separated piece of the cookie string is set separately against baseUrl; with a
        // null cookie nothing is set, but flush still runs.
        cookie?.split(";")?.forEach { cookieManager.setCookie(baseUrl, it) }
        cookieManager.flush()
        cookieManager.setAcceptThirdPartyCookies(this, true)

        webViewClient = RichContentWebClient(this)
        this.baseUrl = baseUrl
        this.clickListener = clickListener

        this.settings.javaScriptEnabled = true
        this.settings.defaultFontSize = 10
        this.settings.defaultFixedFontSize = 10
    }

    fun loadContent(richContentTopic: SharedRichContentTopic) {

        this.richContentTopic = richContentTopic

        val contentData = richContentTopic.contentString
        val searchQuery = richContentTopic.searchQuery
        val searchHasTag = richContentTopic.searchQueryHasTags
        // A tagged search gets a leading "#": the query "news" with tags becomes "#news" before
        // highlighting. An empty query stays empty.
        val processedQuery = if (searchQuery.isNotEmpty() && searchHasTag) "#$searchQuery" else searchQuery
        val originalContentText = highlightSearchQuery(processedQuery, contentData)

        // Turn relative "#/" links into absolute links on the configured host
        val fixedContentText = originalContentText.replace(Regex("href=\"#/")) {
            "href=\"https://" + this.baseUrl + "/#/"
        }

        if (richContentTopic.isEdited) {
            val messageEdited = context.getString(R.string.res_MessageEdited)
            val formattedMessageEdited = SpannableString(messageEdited).apply {
                styleEditedLabel(context, this)
            }
            // The base URL passed here is null, so absolute links come only from the "#/" rewrite
            // above. The edited label is styled as a span, turned into HTML and appended after a
            // space.
            loadDataWithBaseURL(null, fixedContentText + " " + Html.toHtml(formattedMessageEdited), "text/html", "UTF-8", null)
        } else {
            loadDataWithBaseURL(null, fixedContentText, "text/html", "UTF-8", null)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The detector sees every event, but super still handles it, so scrolling and link taps
        // keep working alongside double-tap detection.
        gestureDetector.onTouchEvent(event)
        return super.onTouchEvent(event)
    }

    inner class DoubleTapListener : GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(event: MotionEvent): Boolean {

            // Does nothing until loadContent has stored a topic and a clickListener has been set.
            richContentTopic?.let { richTopic ->
                clickListener?.let { listener -> listener.onTopicDoubleTap(richTopic) }
            }
            return super.onDoubleTap(event)
        }
    }

    fun setDebugMode(enabled: Boolean) {
        setWebContentsDebuggingEnabled(enabled)
    }
}
