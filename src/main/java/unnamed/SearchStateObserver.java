/*
 * Observes search view state for a ConversationFragment and updates the fragment's progress
 * indicator and its search results toolbar according to the state's ordinal.
 */
package unnamed;

import android.view.View;
import com.torrovo.circuit.R;
import com.torrovo.circuit.ncm.feed.search.enums.SearchViewState;
import com.torrovo.circuit.ncm.feed.search.widget.SearchResultsToolbar;
import androidx.lifecycle.Observer;

public final class SearchStateObserver implements Observer {

    public final ConversationFragment fragment;

    public SearchStateObserver(ConversationFragment frag) {
        fragment = frag;
    }

    @Override
    public final void onChanged(Object o) {
        ConversationFragment fragment = this.fragment;
        SearchViewState state = (SearchViewState) o;
        // Branches on SearchViewState's declaration order: 0 shows progress, 1 hides it, 2
        // switches the toolbar to its no-results look, and any other value is only logged.
        // Reordering the enum changes which branch runs.
        int ordinal = state.ordinal();
        if (ordinal == 0) {
            fragment.setSearchProgressVisible(true);
            fragment.searchResultsToolbar.showProgress();
        } else if (ordinal == 1) {
            fragment.setSearchProgressVisible(false);
        } else if (ordinal == 2) {
            fragment.onNoSearchResults();
            // Shows the "no results" text and hides the result navigation
            SearchResultsToolbar toolbar = fragment.searchResultsToolbar;
            toolbar.statusText.setText(toolbar.getContext().getString(R.string.res_NoSearchResult));
            toolbar.previousButton.setVisibility(View.GONE);
            toolbar.nextButton.setVisibility(View.GONE);
            toolbar.progressBar.setVisibility(View.GONE);
            toolbar.resultCounter.setVisibility(View.GONE);
            toolbar.setBackgroundResource(R.color.grey);
        } else {
            AppLogger.warn("ConversationFeedFragment", "Unhandled case");
        }
    }
}
