package unnamed

import com.torrovo.circuit.sdk.model.SearchResult
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.conversation.Label
import net.mirivio.protobuf.search.SearchTerm
import rx.Observable
import rx.Single

/**
 * The global search's access to the server's search (mobileSearchSvc) and to the conversations it
 * opens: SearchInteractorImpl.
 */
interface SearchInteractor {

    /** Drops the server's current search; fire and forget. */
    fun clearSearch()

    /** The labels whose name matches [filter], one at a time. */
    fun filterLabels(filter: String): Observable<Label>

    /** The scopes a search can be narrowed to. */
    fun getScopes(): Observable<SearchTerm.Scope>

    /** The direct conversation with the user. */
    fun getConversation(userId: String): Single<Conversation>

    /** Clears the last search, runs [query] and hands its result, or the error ids, to the handlers. */
    fun search(query: SearchTerm, successSearchHandler: (SearchResult?) -> Unit, errorSearchHandler: (Array<String>?) -> Unit)
}
