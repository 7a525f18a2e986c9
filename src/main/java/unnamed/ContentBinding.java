/*
 * Plain holder for the fragment_content views. The constructor stores each view it is given in a
 * final field, and getRoot returns the ConstraintLayout at the top of the layout. Nothing is
 * looked up or checked here, so callers must pass views they have already found.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * View binding of layout fragment_content (the shared files of a space or conversation): its
 * views, which ContentFragment looks up once when the layout is inflated.
 */
public final class ContentBinding {
    public final ConstraintLayout rootView;
    public final AppBarLayout appBarLayout;
    /**
     * ContentStateObserver with state 1 makes this visible for an empty list and hides it
     * otherwise.
     */
    public final TextView contentEmptyText;
    public final RecyclerView files;
    public final View gradient;
    /**
     * ContentStateObserver with state 0 shows this while the first page loads and hides it once
     * that page is in.
     */
    public final ProgressBar initialProgress;
    /**
     * For any state other than 0 or 1, ContentStateObserver only ever sets this to GONE, once the
     * end of the list is reached. Nothing in that observer makes it visible again.
     */
    public final Group loadMoreGroup;
    public final ProgressBar progress;
    public final Toolbar toolbar;

    public ContentBinding(ConstraintLayout rootView, AppBarLayout appBarLayout, TextView contentEmptyText,
            RecyclerView files, View gradient, ProgressBar initialProgress, Group loadMoreGroup,
            ProgressBar progress, Toolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.contentEmptyText = contentEmptyText;
        this.files = files;
        this.gradient = gradient;
        this.initialProgress = initialProgress;
        this.loadMoreGroup = loadMoreGroup;
        this.progress = progress;
        this.toolbar = toolbar;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
