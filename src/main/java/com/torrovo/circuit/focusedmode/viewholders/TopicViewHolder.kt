/*
 * Binds the topic header of focused mode and receives callbacks from the rich content web view,
 * implemented as `RichContentWebView.ContentListener`. Double taps, links and mentions are
 * forwarded to the adapter's item listener, while image taps go to the link click listener.
 * `setHashTags` fills the tag chip group, and highlights matches only for tag-scoped searches.
 */
package com.torrovo.circuit.focusedmode.viewholders

import com.torrovo.circuit.common.TimestampFormatterFactory
import com.torrovo.circuit.details.view.LabelChipGroup
import com.torrovo.circuit.details.view.LabelChipGroup.Companion.setTags
import com.torrovo.circuit.focusedmode.data.model.SharedRichContentTopic
import com.torrovo.circuit.focusedmode.fullscreen.RichContentWebView
import com.torrovo.circuit.linkpreview.LinkPreviewManager
import com.torrovo.circuit.search.model.SearchItemType

import androidx.recyclerview.widget.RecyclerView

import unnamed.AvatarViewHelper
import unnamed.ItemListener
import kotlinx.coroutines.CoroutineScope
import unnamed.FocusedModeAdapter
import unnamed.LinkClickListener
import unnamed.SearchQuery
import unnamed.SpanFactory
import unnamed.TenantSettings
import unnamed.TimeFormatter
import unnamed.TopicItemBinding

class TopicViewHolder(
    val binding: TopicItemBinding,
    val spanFactory: SpanFactory,
    val avatarDelegate: AvatarViewHelper,
    val sessionStore: TenantSettings,
    val fragmentCoroutineScope: CoroutineScope,
    val listItemClickListener: FocusedModeAdapter.FocusedModeItemListener,
    val containerClickListener: ItemListener,
    val linkClickListener: LinkClickListener,
    val hashTagClick: () -> Unit,
    val compact: Boolean,
    val editable: Boolean,
    val linkPreviewManagerFactory: LinkPreviewManager.Factory
) : RecyclerView.ViewHolder(binding.root), RichContentWebView.ContentListener {

    /**
     * Created once per holder from the item view's context, giving conversation-feed style times.
     */
    private val timestampFormatter: TimeFormatter =
            TimestampFormatterFactory.getFormatter(TimestampFormatterFactory.Type.CONVERSATION_FEED, itemView.context)

    /**
     * Created on first use and kept for the holder's lifetime.
     */
    private val linkPreviewManager: LinkPreviewManager by lazy {
        linkPreviewManagerFactory.create(binding.linkPreviewContainer)
    }

    /**
     * A null set returns early and leaves the previously shown tags in place. Tags are laid out in
     * a single row.
     */
    fun setHashTags(hashTags: Set<String>?, searchQuery: SearchQuery) {
        if (hashTags == null) return

        // Only a tag-scoped search passes its query on for highlighting. Every other search type
        // passes an empty query.
        val sub = when (searchQuery.searchType) {
            SearchItemType.SCOPE_TAGS -> searchQuery.query
            else -> ""
        }

        binding.hashTagGroup.setTags(hashTags, rowCount = 1, searchQuery = sub)
    }

    override fun onTopicDoubleTap(sharedTopic: SharedRichContentTopic) {
        listItemClickListener.onRichContentClick(sharedTopic)
    }

    override fun onLinkClick(url: String) {
        listItemClickListener.onLinkClick(url)
    }

    /**
     * Unlike link taps, image taps go to linkClickListener rather than the item listener.
     */
    override fun onImageClick(url: String) {
        linkClickListener.onLinkClick(url)
    }

    override fun onMentionClick(url: String) {
        listItemClickListener.onMessageEdit(url)
    }

    /**
     * Wraps hashTagClick as a function object that invokes it when called.
     */
    private inner class HashTagSectionAction : (() -> Unit) {
        override fun invoke() {
            hashTagClick.invoke()
        }
    }

    /**
     * Property initializers and init blocks run in declaration order, so this starts false and the
     * init block below sets it to true before construction finishes.
     */
    var initialized: Boolean = false
    var query: String? = null
    var hashTags: Set<String>? = null

    init {
        initialized = true
    }
}
