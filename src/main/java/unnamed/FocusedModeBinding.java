/*
 * Holds the views of one inflated focused mode screen as final public fields: the app bar and
 * toolbar, the item list, the nested input binding, the mention fragment container, the
 * new-message button, the progress bar and the search match navigation. All are set once in the
 * constructor and never replaced.
 */
package unnamed;

import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.torrovo.circuit.search.view.SearchMatchNavigationView;

/**
 * View binding of the focused mode screen of a topic (layout fragment_spaces_focused_mode);
 * FocusedModeFragment looks its views up and builds it. The root also serves as parentLayout.
 */
public final class FocusedModeBinding {
    /**
     * Returned unchanged by getRoot.
     */
    public final ConstraintLayout rootView;
    public final AppBarLayout appBarLayout;
    public final RecyclerView focusedModeRecycler;
    public final Toolbar focusedModeToolbar;
    /**
     * A nested binding rather than a view; the input area's own views are reached through its
     * fields.
     */
    public final InputLayoutBinding inputLayout;
    /**
     * Hosts a fragment rather than plain views.
     */
    public final FragmentContainerView mentionSelectorFragment;
    public final Button newMessageButton;
    /**
     * Same type as rootView; nothing here requires the two to be different objects.
     */
    public final ConstraintLayout parentLayout;
    public final ProgressBar progressbar;
    public final SearchMatchNavigationView searchMatchView;

    /**
     * Each argument is stored as given, with no checks, so a null argument leaves its field null.
     */
    public FocusedModeBinding(ConstraintLayout rootView, AppBarLayout appBarLayout,
            RecyclerView focusedModeRecycler, Toolbar focusedModeToolbar, InputLayoutBinding inputLayout,
            FragmentContainerView mentionSelectorFragment, Button newMessageButton,
            ConstraintLayout parentLayout, ProgressBar progressbar,
            SearchMatchNavigationView searchMatchView) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.focusedModeRecycler = focusedModeRecycler;
        this.focusedModeToolbar = focusedModeToolbar;
        this.inputLayout = inputLayout;
        this.mentionSelectorFragment = mentionSelectorFragment;
        this.newMessageButton = newMessageButton;
        this.parentLayout = parentLayout;
        this.progressbar = progressbar;
        this.searchMatchView = searchMatchView;
    }

    public ConstraintLayout getRoot() { return rootView; }
}
