/*
 * Declares what a search screen must offer its presenter: loading and visibility switches, the
 * options and results lists, query display, focus and keyboard control, and the empty state.
 */
package unnamed

import android.app.Activity
import com.torrovo.circuit.Avatar
import kotlinx.coroutines.CoroutineScope

/**
 * The global search screen as the presenter sees it. getHostActivity is nullable, so check it before use.
 */
interface GlobalSearchView {
    fun setLoading(isLoading: Boolean)
    fun hideSearchKeyboard()
    fun showSearchOptions(items: List<FilterOption>)
    fun showResultsList()
    fun showAvatar(url: String, avatar: Avatar)
    /**
     * Unlike showQuery, the scope name here is a string resource id, not text.
     */
    fun showScopedQuery(scopeNameResId: Int, query: String)
    fun showAlternatives(alternatives: Array<out String>)
    fun showQuery(scope: String, query: String)
    fun clearSearchFocus()
    fun getHostActivity(): Activity?
    fun showSearchResults(items: List<SearchItem>)
    fun getViewScope(): CoroutineScope
    fun setListVisible(visible: Boolean)
    fun setContentVisible(visible: Boolean)
    fun showEmptyState()
    fun setMsAuthenticationCancelled(cancelled: Boolean)
}
