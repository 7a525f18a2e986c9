/*
 * Forwards the ids of the users speaking now from the observed LiveData to the fragment's
 * participant state manager.
 */
package unnamed;

import androidx.lifecycle.Observer;
import java.util.ArrayList;
import java.util.List;

/** Marks the participants who speak now. */
public final class ActiveSpeakerObserver implements Observer<List<String>> {
    public final ConversationCallFragment fragment;

    public ActiveSpeakerObserver(ConversationCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<String> value) {
        // Null and empty lists both clear the highlight. Otherwise a copy of the ids goes to the
        // manager, together with whether remote avatars are shown.
        if (value != null && !value.isEmpty()) {
            fragment.participantsStateManager.setActiveSpeaker(new ArrayList<>(value), fragment.shouldShowRemoteAvatar());
        } else {
            fragment.participantsStateManager.clearActiveSpeaker();
        }
    }
}
