package unnamed;

import rx.functions.Action1;

/** Shows the conference's status (who started it, how many wait) in the waiting text. */
public final class ConferenceStatusAction implements Action1<Object> {
    public final ConversationCallFragment fragment;

    public ConferenceStatusAction(ConversationCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object status) {
        if (status == null) {
            fragment.showConferenceStatus(false);
            return;
        }
        fragment.waitConferenceText.setText(status.toString());
        fragment.setWaitConferenceVisible(true);
    }
}
