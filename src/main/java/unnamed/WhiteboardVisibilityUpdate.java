package unnamed;

import android.view.View;

/** Hides the whiteboard and its drawing panel once the call has no whiteboard, and shows ring-all again. */
public final class WhiteboardVisibilityUpdate implements Runnable {
    public final ConversationCallFragment fragment;

    public WhiteboardVisibilityUpdate(ConversationCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.mediaState.getWhiteboardEnabled()) {
            fragment.whiteboardView.setInDrawingMode(false);
            fragment.whiteboardView.setVisibility(View.GONE);
            fragment.whiteboardPanel.setVisibility(View.INVISIBLE);
            fragment.whiteboardLoadingProgress.setVisibility(View.GONE);
        }
        fragment.setRingAllVisible(fragment.canShowRingAll(fragment.getConversation()));
    }
}
