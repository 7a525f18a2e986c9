package unnamed;

import androidx.lifecycle.Observer;

/** Lays the participants out again for the new video layout. */
public final class VideoLayoutObserver implements Observer<Object> {
    public final ConversationCallFragment fragment;

    public VideoLayoutObserver(ConversationCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        fragment.toggleMainUserView(fragment.mainUserDisplayOptions);
    }
}
