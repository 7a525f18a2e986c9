package unnamed;

import com.torrovo.circuit.ncm.swipebar.view.SwipeCallAction;

/**
 * Holds the views of the swipe bar (layout fragment_ncm_swipeactionbar), whose root is the
 * SwipeCallAction view itself. Built by SwipeActionBarFragment.
 */
public final class SwipeActionBarBinding {
    public final SwipeCallAction rootView;
    public final SwipeCallAction swipeCallAction;

    public SwipeActionBarBinding(SwipeCallAction rootView, SwipeCallAction swipeCallAction) {
        this.rootView = rootView;
        this.swipeCallAction = swipeCallAction;
    }

    public SwipeCallAction getRoot() {
        return rootView;
    }
}
