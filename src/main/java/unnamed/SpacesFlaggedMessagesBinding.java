/*
 * Holds direct references to the views of one screen so callers can reach each view without
 * searching the layout. The constructor sets every field once, and the fields are final. getRoot
 * hands back the top container.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds the views of the spaces' flagged messages screen (layout fragment_spaces_flagged_messages).
 * Built by FlaggedMessagesFragment, which looks up each view itself.
 */
public final class SpacesFlaggedMessagesBinding {
    public final ConstraintLayout rootView;
    public final AppBarLayout appBarLayout;
    public final RecyclerView flaggedMessagesRecycler;
    public final View gradient;
    public final ProgressBar initialProgress;
    /**
     * A ConstraintLayout Group sets the visibility of all the views it references at once.
     */
    public final Group loadMoreGroup;
    public final ProgressBar progress;
    public final Toolbar toolbar;

    /**
     * Stores each argument as given, with no null checks, so a missing view only fails when its
     * field is used.
     */
    public SpacesFlaggedMessagesBinding(ConstraintLayout rootView, AppBarLayout appBarLayout,
            RecyclerView flaggedMessagesRecycler, View gradient, ProgressBar initialProgress, Group loadMoreGroup,
            ProgressBar progress, Toolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.flaggedMessagesRecycler = flaggedMessagesRecycler;
        this.gradient = gradient;
        this.initialProgress = initialProgress;
        this.loadMoreGroup = loadMoreGroup;
        this.progress = progress;
        this.toolbar = toolbar;
    }

    /**
     * Returns the same instance that was passed in as rootView.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
