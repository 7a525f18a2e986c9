package unnamed

import com.torrovo.circuit.ui.widgets.UserContactsSearchView

/**
 * Posted to the meeting room search field when the first rooms are listed: the field takes the
 * focus back, so typing goes on in it.
 */
class SearchViewRunnable(private val searchView: UserContactsSearchView) : Runnable {
    override fun run() {
        searchView.requestFocus()
    }
}
