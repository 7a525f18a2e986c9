package unnamed;

import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Holds the views of the swipe bar's content (layout conversation_feed_swipe_call), merged into
 * the SwipeCallAction view that builds it.
 */
public final class ConversationFeedSwipeCallBinding {
    public final FrameLayout rootView;
    public final FrameLayout pullCall;
    public final TextView swipeText;

    public ConversationFeedSwipeCallBinding(FrameLayout rootView, FrameLayout pullCall, TextView swipeText) {
        this.rootView = rootView;
        this.pullCall = pullCall;
        this.swipeText = swipeText;
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}
