/*
 * Loads the presenter's thread for search without its items. The result or error goes to callbacks
 * that both wrap searchResult.
 */
package unnamed

class SearchDataCallback(private val presenter: ReplyFetchCallable) : Callback<SearchResult> {
    override fun call(searchResult: SearchResult) {
        ConversationUtils.toSingle(
            presenter.source.conversationSvc.getConversationByIdForSearch(
                presenter.threadId, mapOf(
                    "randomLoaded" to true,
                    "loadItems" to false
                )
            )
        )
            .subscribe(SearchResultCallback(searchResult), ErrorAction(searchResult))
    }


}
