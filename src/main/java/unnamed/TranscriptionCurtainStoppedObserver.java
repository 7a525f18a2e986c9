/*
 * Acts only on true, showing the transcription indicator as paused; false or null leaves the
 * indicator as it is.
 */
package unnamed;

import androidx.lifecycle.Observer;

/** Shows the transcription as paused while the curtain is down. */
public final class TranscriptionCurtainStoppedObserver implements Observer<Boolean> {
    public final ConversationCallFragment fragment;

    public TranscriptionCurtainStoppedObserver(ConversationCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean value) {
        // Boolean.TRUE.equals handles a null value without unboxing.
        if (Boolean.TRUE.equals(value)) {
            fragment.transcriptionIndicator.showPausedStatus();
        }
    }
}
