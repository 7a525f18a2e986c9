/*
 * Updates one navigation button of a SearchResultsToolbar, chosen by kind, from the current match
 * index.
 */
package unnamed;

import com.torrovo.circuit.ncm.feed.search.widget.SearchResultsToolbar;

public final class SearchToolbarButtonUpdater implements Runnable
{
    public final int kind;
    public final Object toolbar;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final SearchResultsToolbar searchToolbar = (SearchResultsToolbar) this.toolbar;
                // The down button is enabled except at index 0.
                searchToolbar.getDownButton().setEnabled(searchToolbar.getCurrentIndex() != 0);
                return;
            }
            case 1: {
                final SearchResultsToolbar searchToolbar = (SearchResultsToolbar) this.toolbar;
                // The up button is enabled except at the last match; for example, with 5 matches
                // it is disabled at index 4.
                searchToolbar.getUpButton().setEnabled(searchToolbar.getCurrentIndex() != searchToolbar.getMatchesCount() - 1);
                return;
            }
            default: {
                // throw null raises a NullPointerException for any other kind.
                throw null;
            }
        }
    }

    public SearchToolbarButtonUpdater(final int kind, final Object toolbar) {
        this.kind = kind;
        this.toolbar = toolbar;
    }
}
