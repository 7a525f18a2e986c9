/*
 * Keeps the nine views of the spaces search screen in public final fields, each set once by the
 * constructor, so the fragment reads a view without looking it up again. getRoot gives back the
 * outer ConstraintLayout.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of the spaces search screen (layout fragment_spaces_basic_search).
 * Built by BasicSpacesSearchFragment, which looks up each view itself.
 */
public final class SpacesBasicSearchBinding {
    public final ConstraintLayout rootView;
    /**
     * A second ConstraintLayout, kept apart from rootView. getRoot never returns it.
     */
    public final ConstraintLayout layout;
    public final RecyclerView searchList;
    public final TextView searchMatches;
    public final TextView searchNoResults;
    public final ProgressBar searchProgress;
    public final SearchView searchView;
    public final View spacesBasicSearchDivider;
    public final Toolbar toolbar;

    public SpacesBasicSearchBinding(ConstraintLayout rootView, ConstraintLayout layout, RecyclerView searchList,
            TextView searchMatches, TextView searchNoResults, ProgressBar searchProgress, SearchView searchView,
            View spacesBasicSearchDivider, Toolbar toolbar) {
        this.rootView = rootView;
        this.layout = layout;
        this.searchList = searchList;
        this.searchMatches = searchMatches;
        this.searchNoResults = searchNoResults;
        this.searchProgress = searchProgress;
        this.searchView = searchView;
        this.spacesBasicSearchDivider = spacesBasicSearchDivider;
        this.toolbar = toolbar;
    }

    /**
     * Always returns rootView, the constructor's first argument.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
