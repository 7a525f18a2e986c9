/*
 * Writes the chosen search scope and query into the fragment's search view, with the scope prefix
 * grayed out. The query shown is the label value when there is one, and that query plus its type
 * is also stored as the fragment's emptyAvatarState.
 */
package unnamed

import com.torrovo.circuit.R

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import com.torrovo.circuit.search.view.BasicSpacesSearchFragment
import androidx.lifecycle.Observer

class SearchQueryObserver(val fragment: BasicSpacesSearchFragment) : Observer<SearchQueryData?> {
    override fun onChanged(searchQueryData: SearchQueryData?) {
        searchQueryData?.let {
            val context = fragment.context ?: return
            // Ordinals 0, 3 and 4 get a colon after the scope text, 1, 2 and 5 do not, and any
            // other ordinal gives an empty prefix.
            val prefix = when (it.searchQuery.searchType.ordinal) {
                0 -> fragment.getString(R.string.res_SearchScopeAll) + ":"
                1 -> fragment.getString(R.string.res_SearchScopeSpaces)
                2 -> fragment.getString(R.string.res_SearchScopeTopicBy)
                3 -> fragment.getString(R.string.res_SearchScopeFiles) + ":"
                4 -> fragment.getString(R.string.res_LabelSearchHead) + ":"
                5 -> fragment.getString(R.string.res_SearchScopeTag)
                else -> ""
            }

            val query = if (it.labelValue.isNotEmpty()) it.labelValue else it.searchQuery.query
            fragment.emptyAvatarState = SearchQuery(query, it.searchQuery.searchType)

            val searchTerm = "$prefix $query"

            val spannableString = SpannableString(searchTerm)

            val spanColor = context.getColor(ColorIds.charcoal50)

            // The span covers the prefix and the following space: a 4-character prefix colors
            // characters 0 to 5, and an empty prefix colors only the leading space.
            spannableString.setSpan(ForegroundColorSpan(spanColor), 0, prefix.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The scope's own text is not a typed change: it must not start an "all" search over the scope's.
            fragment.queryChangeEnabled = false
            fragment.binding.searchView.setQuery(spannableString, false)
            fragment.queryChangeEnabled = true
        }
    }
}
