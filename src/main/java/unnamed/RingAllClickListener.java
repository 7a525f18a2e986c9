package unnamed;

import android.view.View;

/** Rings every participant of the conversation who is not in the call yet. */
public final class RingAllClickListener implements View.OnClickListener {
    public final ConversationCallFragment fragment;

    public RingAllClickListener(ConversationCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.ringAllParticipants(view);
    }
}
