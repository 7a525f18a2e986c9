package unnamed;

import rx.functions.Action0;

/** The whiteboard was added to the call: it shows, and the user may draw at once. */
public final class WhiteboardAddedAction implements Action0 {
    public final ConversationCallFragment fragment;

    public WhiteboardAddedAction(ConversationCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call() {
        AppLogger.info("ConversationCallFragment", "addWhiteboard: succeed");
        fragment.updateWhiteboardVisibility();
        fragment.refreshWhiteboard();
    }
}
