/*
 * Search contract in which scopes, conversations and labels arrive as Rx Observables, while search
 * reports through two callbacks: one for results, which may be null, and one for errors given as
 * string arrays.
 */
package unnamed

import com.torrovo.circuit.sdk.model.SearchResult
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.conversation.Label
import net.mirivio.protobuf.search.SearchTerm
import rx.Observable

interface ConversationSearchSource2 {
    fun clearCache()
    val searchScopes: Observable<SearchTerm.Scope>
    fun getConversation(conversationId: String): Observable<Conversation>
    fun search(term: SearchTerm, onResult: ParamFunction<in SearchResult?, Unit>, onError: ParamFunction<in Array<String>, Unit>)
    fun getLabels(scope: String): Observable<Label>
}
