package unnamed

import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.SearchView

/**
 * Fits a toolbar's search field to the participant lists: it takes the toolbar's whole width and
 * keeps the list visible while typing (no full-screen keyboard editor).
 */
fun customizeSearchView(searchView: SearchView) {
    searchView.maxWidth = Int.MAX_VALUE
    searchView.imeOptions = searchView.imeOptions or EditorInfo.IME_FLAG_NO_EXTRACT_UI
}
