package unnamed

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

/**
 * The views of fragment_contacts_lookup, bound by hand in ContactsLookupFragment.onCreateView: the
 * card with the toolbar and search field, the progress bar and the list of results.
 */
class ContactsLookupBinding(
    val root: FrameLayout,
    val cardView: CardView,
    val divider: View,
    val progress: ProgressBar,
    val searchResults: RecyclerView,
    val searchView: SearchView,
    val toolbar: Toolbar
)
