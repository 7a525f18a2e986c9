package unnamed

/**
 * Holder class for search query data: current space ID and [SearchQuery] object.
 */
data class SearchQueryData(val spaceId: String = "",
                           val searchQuery: SearchQuery,
                           val labelValue: String = "",
                           val labelId: String = "") {
}
