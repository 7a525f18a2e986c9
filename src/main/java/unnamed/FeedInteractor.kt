/*
 * Runs a conversation search for the feed in three steps: it clears any previous search, starts a
 * new one limited to one conversation, and then turns the first search result into feed items. The
 * steps are chained as Completables and a Single, so each one starts only after the one before it
 * completes. Nothing runs until the returned Single is subscribed.
 */
package unnamed

import com.torrovo.circuit.ncm.feed.search.json.ItemData
import com.torrovo.circuit.sdk.model.SearchResult
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.search.SearchTerm
import rx.Completable
import rx.Single
import unnamed.MobileSearchService

class FeedInteractor(
        private val searchService: MobileSearchService,
        val userProfileRepository: UserSession,
        val conversationSvc: MobileConversationService,
        val feedRepository: FeedRepository,
        private val feedBuilderFactory: FeedBuilderFactory) {

    fun clearSearch() {
        searchService.clearSearch().execute()
    }

    /**
     * Returns the feed items paired with a list of strings that buildSearchFeed produces, or two
     * empty lists when the result stream ends without emitting.
     */
    fun executeBasicSearch(conversationId: String, query: String, scope: SearchTerm.Scope): Single<Pair<List<ItemData>, List<String>>> {
        AppLogger.d("FeedSearchInteractor", "executeBasicSearch $query $scope")

        // Deferred so that the search term is built and the search is started only at subscription
        // time, after the clear step has completed.
        val startSearch = Completable.defer {
            val term = SearchTerm()
            term.scope = scope ?: SearchTerm.Scope.ALL
            term.searchTerm = query

            // The current conversation is searched first
            searchService.startSearch(listOf(term), listOf(conversationId), false).toObservable().toCompletable()
        }

        // Only conversations that pass isExternalOrDirect reach the feed builder. For example, a
        // group conversation where the local user is not external is dropped.
        val searchResultObservable = Single.defer {
            searchService.searchResult().toObservable()
                    .map(SearchResultFilter<SearchResult, SearchResult>(this))
                    .map { it.conversations.filter(::isExternalOrDirect) }
                    .flatMapSingle { conversations -> feedBuilderFactory.buildSearchFeed(conversations) }
                    .defaultIfEmpty(Pair(emptyList<ItemData>(), emptyList<String>()))
                    .toSingle()
        }

        return searchService.clearSearch().toCompletable()
                .andThen(startSearch)
                .andThen(searchResultObservable)
    }

    /**
     * Null conversations are rejected. Otherwise it is true for any direct conversation, and for
     * any conversation where the local user is external.
     */
    fun isExternalOrDirect(conversation: Conversation?): Boolean {
        return conversation != null && (conversation.isLocalUserExternal || Conversation.ConversationType.DIRECT == conversation.type)
    }

}
