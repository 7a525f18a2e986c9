/*
 * A task that resets the call screen's waiting text; it reads the fragment's guest state each time
 * it runs.
 */
package unnamed;

/** Puts the waiting text back to the plain waiting-for-participants message. */
public final class WaitConferenceTextReset implements Runnable {
    public final ConversationCallFragment fragment;

    public WaitConferenceTextReset(ConversationCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Guest or temporary users get the guest variant of the waiting-for-participants string,
        // and everyone else gets the regular one.
        fragment.waitConferenceText.setText(fragment.isGuestOrTemporary()
                ? com.torrovo.circuit.R.string.res_ConferencewaitingForParticipantsGuest : com.torrovo.circuit.R.string.res_ConferencewaitingForParticipants);
    }
}
