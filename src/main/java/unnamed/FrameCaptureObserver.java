package unnamed;

import androidx.lifecycle.Observer;

/** A video frame was captured (true) or the capture failed (false). */
public final class FrameCaptureObserver implements Observer<Boolean> {
    public final ConversationCallFragment fragment;

    public FrameCaptureObserver(ConversationCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean value) {
        fragment.onPhotoCaptured(Boolean.TRUE.equals(value));
    }
}
