package unnamed;

/** A tap on the screen leaves full screen, or enters it when the controls show. */
public final class ScreenTapUpdate implements Runnable {
    public final ConversationCallFragment fragment;

    public ScreenTapUpdate(ConversationCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.setFullScreenState(!fragment.fullScreen, true);
    }
}
