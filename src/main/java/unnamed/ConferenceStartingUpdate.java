package unnamed;

/** Shows the conference as ringing once it starts. */
public final class ConferenceStartingUpdate implements Runnable {
    public final ConversationCallFragment fragment;

    public ConferenceStartingUpdate(ConversationCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.switchUiToRingConference();
    }
}
