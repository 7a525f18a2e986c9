package unnamed;

/**
 * Ends the emoticon panel once the keyboard has had time to come up in its place: the panel is
 * hidden and the window resizes with the keyboard again.
 */
public final class HideEmoticonsTask implements Runnable {
    public final InputFragment fragment;

    public HideEmoticonsTask(InputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.setEmoticonsVisible(Boolean.FALSE);
    }
}
