package unnamed

import com.torrovo.circuit.attachments.fileuploading.model.SpaceAttachment

/**
 * Every getter and setter uses whichever state useSecondary selects. Flipping useSecondary
 * switches them all at once and leaves the other state untouched.
 */
class DualStateHolder() {
    var useSecondary: Boolean = false
    val primary: SearchState = SearchState()
    val secondary: SearchState = SearchState() 

    fun getAttachments(): List<SpaceAttachment>? =
        if (useSecondary) secondary.attachments else primary.attachments

    fun getActiveState(): SearchState =
        if (useSecondary) secondary else primary

    fun getSpaceId(): String = 
        if (useSecondary) secondary.spaceId else primary.spaceId

    /**
     * Details are stored in the state's filter field.
     */
    fun getDetails(): ThreadListItem? = 
        if (useSecondary) secondary.filter else primary.filter

    fun getTopicId(): String?= 
        if (useSecondary) secondary.topicId else primary.topicId

    fun setAttachments(attachments: List<SpaceAttachment>?) {
        if (useSecondary) secondary.attachments = attachments else primary.attachments = attachments
    }

    /**
     * The name is stored as the active state's title.
     */
    fun setName(name: String?) {
        if (useSecondary) secondary.title = name else primary.title = name
    }

    fun setSearchQuery(searchQuery: SearchQuery) {
        if (useSecondary) secondary.searchQuery = searchQuery else primary.searchQuery = searchQuery
    }

    fun setSpaceId(spaceId: String) {
        if (useSecondary) secondary.spaceId = spaceId else primary.spaceId = spaceId
    }

    /**
     * The message is stored as the active state's nextCursor.
     */
    fun setMessage(message: String?) {
        if (useSecondary) secondary.nextCursor = message else primary.nextCursor = message
    }

    fun setDetails(details: ThreadListItem?) {
        if(useSecondary) secondary.filter = details else primary.filter = details
    }

    fun setTopicId(topicId: String) {
        if (useSecondary) secondary.topicId = topicId else primary.topicId = topicId
    }
}
