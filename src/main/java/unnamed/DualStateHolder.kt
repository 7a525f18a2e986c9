/*
 * Holds two SearchState slots and routes every property read and write to the one that
 * useSecondary selects, so callers work against a single active state. Flipping useSecondary
 * switches all accessors at once, and the inactive slot keeps its values. Several accessors map
 * onto SearchState fields with other names.
 */
package unnamed

import com.torrovo.circuit.attachments.fileuploading.model.SpaceAttachment

class DualStateHolder() {
    /**
     * Starts false, so a new holder reads and writes primary.
     */
    var useSecondary: Boolean = false
    val primary: SearchState = SearchState()
    val secondary: SearchState = SearchState() 

    var attachments: List<SpaceAttachment>?
        get() = if (useSecondary) secondary.attachments else primary.attachments
        set(attachments) { if (useSecondary) secondary.attachments = attachments else primary.attachments = attachments }

    /** Focused mode's names for the slots: first is primary, second is secondary. */
    val first: SearchState get() = primary
    val second: SearchState get() = secondary
    val isSecondActive: Boolean get() = useSecondary

    fun getActiveState(): SearchState =
        if (useSecondary) secondary else primary

    var spaceId: String
        get() = if (useSecondary) secondary.spaceId else primary.spaceId
        set(spaceId) { if (useSecondary) secondary.spaceId = spaceId else primary.spaceId = spaceId }

    /**
     * Backed by the slot's filter, and name below by its title, so the holder's names differ from
     * SearchState's.
     */
    var details: ThreadListItem?
        get() = if (useSecondary) secondary.filter else primary.filter
        set(details) { if (useSecondary) secondary.filter = details else primary.filter = details }

    var topicId: String
        get() = if (useSecondary) secondary.topicId else primary.topicId
        set(topicId) { if (useSecondary) secondary.topicId = topicId else primary.topicId = topicId }

    var name: String?
        get() = if (useSecondary) secondary.title else primary.title
        set(name) { if (useSecondary) secondary.title = name else primary.title = name }

    /**
     * Has no matching getter; read the query back through getActiveState().
     */
    fun setSearchQuery(searchQuery: SearchQuery) {
        if (useSecondary) secondary.searchQuery = searchQuery else primary.searchQuery = searchQuery
    }

    /**
     * Stores the message in the active slot's nextCursor field.
     */
    fun setMessage(message: String?) {
        if (useSecondary) secondary.nextCursor = message else primary.nextCursor = message
    }
}
