package unnamed

import android.app.Activity
import com.torrovo.circuit.Avatar
import kotlinx.coroutines.CoroutineScope

/**
 * The contacts screen as the presenter sees it. getActivity2 is nullable, so check it before use.
 */
interface GlobalSearchView {
    fun setLoading(isLoading: Boolean)
    fun hideProgress2()
    fun showUsers(items: List<FilterOption>)
    fun clearList()
    fun showAvatar(url: String, avatar: Avatar)
    fun showStatus(presenceColorId: Int, status: String)
    fun showAlternatives(alternatives: Array<out String>)
    fun showMessage(title: String, message: String)
    fun showSpinner()
    fun getActivity2(): Activity?
    fun showGroups(groups: List<SearchItem>)
    fun getSettings(): CoroutineScope
    fun setVisible(visible: Boolean)
    fun setRefreshing(isRefreshing: Boolean)
    fun showEmptyState()
    fun setSearchEnabled(enabled: Boolean)
}
