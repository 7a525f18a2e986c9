package unnamed

import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView

/**
 * The views of spaces_search_navigation_view, bound by hand in SearchMatchNavigationView: the
 * selected position, the matches text, the down and up buttons, the progress bar and the count.
 */
class SearchNavigationBinding(
    val root: View,
    val currentSearchPosition: TextView,
    val matchesText: TextView,
    val navigationDown: ImageButton,
    val navigationUp: ImageButton,
    val progress: ProgressBar,
    val searchMatchCount: TextView
)
