package unnamed

import androidx.appcompat.widget.SearchView

/**
 * Also extends SearchView.l, so implementers must provide its members as well.
 */
interface SearchCallbacks : SearchView.l {
    fun showSearchResults(searchResults: CallScreenView2)
    fun showConversation(conversation: SearchConversationItem?)
    fun onBack()
    fun onClear()
}
