package unnamed

import com.torrovo.circuit.attachments.fileuploading.model.SpaceAttachment
import com.torrovo.circuit.sdk.model.MatchedItem

/**
 * Mutable search state. By default the ids are empty, there are no results or cursor, and hasMore
 * is false. Both queries start as separate SearchQuery instances.
 */
class SearchState (
    var spaceId: String ="",
    var topicId: String = "",
    var title: String?=null,
    var isSearching: Boolean = false,
    var filter: ThreadListItem? = null,
    var lastSearchQuery: SearchQuery = SearchQuery(),
    var searchQuery: SearchQuery = SearchQuery(),
    var searchItems: List<MatchedItem> = emptyList(),
    var attachments: List<SpaceAttachment>? = null,
    var pendingAttachments: List<SpaceAttachment?>? = null,
    var selectedAttachment : ThreadAttachmentItem ?= null,
    var isSelected: Boolean = false,
    var isComplete: Boolean = false,
    var nextCursor: String? = null,
    var recentIds: List<String>? = null,
    var hasMore: Boolean = false,
    /** Whether the pane showing this state is expanded (focused mode). */
    var isExpanded: Boolean = false,
    /** Focused mode: whether the reply input is open, the item to show highlighted, the topic's tags. */
    var isInputVisible: Boolean = false,
    var highlightText: CharSequence? = null,
    var tags: List<String> = emptyList(),
    /** Focused mode: the link previews of the reply being written. */
    var linkPreviews: List<com.torrovo.circuit.linkpreview.CircuitSharedPreview>? = null,

){

}
