package unnamed;

/** Lays the whiteboard out again and redraws it. */
public final class WhiteboardRefresh implements Runnable {
    public final ConversationCallFragment fragment;

    public WhiteboardRefresh(ConversationCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.whiteboardView.refreshLayout();
        fragment.whiteboardView.invalidate();
    }
}
