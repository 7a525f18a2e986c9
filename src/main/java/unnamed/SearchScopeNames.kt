package unnamed

import com.torrovo.circuit.R
import net.mirivio.protobuf.search.SearchTerm

/**
 * The string resource that names the search scope in the scope list and the search field; the
 * scopes the search screen does not offer are named as the whole search.
 */
fun SearchTerm.Scope.nameResId(): Int = when (this) {
    SearchTerm.Scope.ALL -> R.string.res_SearchScopeAll
    SearchTerm.Scope.CONVERSATIONS -> R.string.res_SearchScopeConversations
    SearchTerm.Scope.PEOPLE -> R.string.res_SearchScopePeople
    SearchTerm.Scope.FILES -> R.string.res_SearchScopeFiles
    SearchTerm.Scope.MESSAGES -> R.string.res_SearchScopeMessages
    SearchTerm.Scope.LABEL -> R.string.res_SearchScopeLabel
    else -> R.string.res_SearchScopeAll
}
