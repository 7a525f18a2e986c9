/*
 * Holds the panel's views in final fields set once by the constructor; callers reach each view
 * through them, and getRoot hands out the top-level ConstraintLayout.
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
 * The views of the mentions panel (notification_panel_enhanced_layout), looked up by NotificationsPanelFragment.
 */
public final class NotificationPanelBinding {

    public final ConstraintLayout rootView;
    public final AppBarLayout appbarLayout;
    public final View gradient;
    public final RecyclerView notificationsRecycler;
    public final ProgressBar progress;
    /**
     * A ConstraintLayout Group: setting its visibility applies to every view it references at
     * once.
     */
    public final Group progressView;
    public final Toolbar toolbar;

    /**
     * Stores each view as given, without null checks, in the same order as the fields.
     */
    public NotificationPanelBinding(ConstraintLayout rootView, AppBarLayout appbarLayout, View gradient, RecyclerView notificationsRecycler, ProgressBar progress, Group progressView, Toolbar toolbar) {
        this.rootView = rootView;
        this.appbarLayout = appbarLayout;
        this.gradient = gradient;
        this.notificationsRecycler = notificationsRecycler;
        this.progress = progress;
        this.progressView = progressView;
        this.toolbar = toolbar;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
