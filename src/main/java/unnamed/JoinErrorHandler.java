/*
 * Logs the failure, clears the fragment's pending-call flag and then leaves the call screen.
 */
package unnamed;

import rx.functions.Action1;

/** Joining the conference failed: the screen closes. */
public final class JoinErrorHandler implements Action1<Throwable> {
    public final ConversationCallFragment fragment;

    public JoinErrorHandler(ConversationCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable error) {
        AppLogger.exception("ConversationCallFragment", error);
        // Cleared so that no call action still counts as pending once the join has failed.
        fragment.callActionPending = false;
        fragment.exitCallScreen();
    }
}
