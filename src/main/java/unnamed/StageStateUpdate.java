package unnamed;

/** Refreshes the controls after the user went on or off the stage. */
public final class StageStateUpdate implements Runnable {
    public final ConversationCallFragment fragment;

    public StageStateUpdate(ConversationCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.updateVideoControls();
        fragment.updateCallActions();
    }
}
