package unnamed

import androidx.appcompat.widget.SearchView

/**
 * Also extends SearchView.OnQueryTextListener, so implementers must provide its members as well.
 */
interface SearchCallbacks : SearchView.OnQueryTextListener {
    fun attachView(searchResults: ForwardingNumberSearchView)
    fun showConversation(conversation: NumberSearchItem)
    fun onBack()
    fun onClear()

    /** Saves [number] as the forwarding target; true once handled. */
    fun onSaveNumber(number: String?): Boolean

    /** Submitting the query saves it as the number. */
    override fun onQueryTextSubmit(query: String?): Boolean = onSaveNumber(query)
}
