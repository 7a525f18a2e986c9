/*
 * Observer of whether the call has a whiteboard; the whiteboard's visibility is updated on every
 * value.
 */
package unnamed;

import androidx.lifecycle.Observer;

/** The whiteboard appeared or went: its views follow. */
public final class WhiteboardStateObserver implements Observer<Boolean> {
    public final ConversationCallFragment fragment;

    public WhiteboardStateObserver(ConversationCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean value) {
        fragment.updateWhiteboardVisibility();
        // Boolean.TRUE.equals treats null like false, so only a true value also redraws the board.
        if (Boolean.TRUE.equals(value)) {
            fragment.refreshWhiteboard();
        }
    }
}
