package unnamed

/**
 * Contains the list of {@link FileFeedItem} available in the content feed, the identifier
 * for the last loaded page and a flag indicating if the feed has more data available.
 */
data class ContentLoadItemsResult constructor(
    val contentFileItems : List<FileFeedItem>,
    val lastPagePointer : String?,
    val hasMore : Boolean)
