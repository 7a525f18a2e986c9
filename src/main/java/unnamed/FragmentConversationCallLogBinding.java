/*
 * Keeps final references to the call log screen's views, all supplied by the caller. There is no
 * inflate or bind here, so nothing checks that a view exists or has the right type. rootView and
 * callLogLayout are both CoordinatorLayout, and feedEmptyLayout and feedLayout are both
 * LinearLayout, so either pair can be swapped by mistake without a compile error.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the views of the call log (layout fragment_conversation_call_log): the list and its empty
 * and loading states, the dial pad button and the swipe bar's holder.
 */
public final class FragmentConversationCallLogBinding {
    public final CoordinatorLayout rootView;
    public final FloatingActionButton callLogDialpadButton;
    public final RecyclerView conversationFeedList;
    public final LinearLayout feedEmptyLayout;
    public final LinearLayout feedLayout;
    public final CoordinatorLayout callLogLayout;
    public final View gradient;
    public final ProgressBar initialLoadProgressBar;
    public final FrameLayout loadMoreLayout;
    public final FragmentContainerView swipeActionBarHolder;

    /**
     * The ten parameters are assigned one to one in declaration order. gradient is typed only as
     * View, so callers get no more specific API for it.
     */
    public FragmentConversationCallLogBinding(CoordinatorLayout rootView, FloatingActionButton callLogDialpadButton,
                                              RecyclerView conversationFeedList, LinearLayout feedEmptyLayout,
                                              LinearLayout feedLayout, CoordinatorLayout callLogLayout, View gradient,
                                              ProgressBar initialLoadProgressBar, FrameLayout loadMoreLayout,
                                              FragmentContainerView swipeActionBarHolder) {
        this.rootView = rootView;
        this.callLogDialpadButton = callLogDialpadButton;
        this.conversationFeedList = conversationFeedList;
        this.feedEmptyLayout = feedEmptyLayout;
        this.feedLayout = feedLayout;
        this.callLogLayout = callLogLayout;
        this.gradient = gradient;
        this.initialLoadProgressBar = initialLoadProgressBar;
        this.loadMoreLayout = loadMoreLayout;
        this.swipeActionBarHolder = swipeActionBarHolder;
    }

    /**
     * Returns rootView, not callLogLayout, even though both are CoordinatorLayouts.
     */
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
