/*
 * Holds the pinned topics screen's root, empty-state text, list, toolbar and progress bar, all
 * passed in by the caller with no checks. The class has no inflate or bind of its own.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of a space's pinned topics (layout fragment_spaces_pinned_topics).
 * Built by PinnedTopicsFragment, which looks up each view itself.
 */
public final class FragmentPinnedTopicsBinding {
    public final FrameLayout rootView;
    public final TextView noTopics;
    public final RecyclerView pinnedTopicsRecycler;
    public final Toolbar pinnedTopicsToolbar;
    public final ProgressBar progressBar;

    /**
     * Assigns each argument to the field of the same name; a null is kept as given.
     */
    public FragmentPinnedTopicsBinding(FrameLayout rootView, TextView noTopics, RecyclerView pinnedTopicsRecycler,
            Toolbar pinnedTopicsToolbar, ProgressBar progressBar) {
        this.rootView = rootView;
        this.noTopics = noTopics;
        this.pinnedTopicsRecycler = pinnedTopicsRecycler;
        this.pinnedTopicsToolbar = pinnedTopicsToolbar;
        this.progressBar = progressBar;
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}
