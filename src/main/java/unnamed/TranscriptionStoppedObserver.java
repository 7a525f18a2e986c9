/*
 * Acts only on true, hiding the transcription indicator; false or null leaves it as it is.
 */
package unnamed;

import androidx.lifecycle.Observer;

/** Hides the transcription indicator when transcription stops. */
public final class TranscriptionStoppedObserver implements Observer<Boolean> {
    public final ConversationCallFragment fragment;

    public TranscriptionStoppedObserver(ConversationCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean value) {
        // Boolean.TRUE.equals handles a null value without unboxing.
        if (Boolean.TRUE.equals(value)) {
            fragment.transcriptionIndicator.setShown(false);
        }
    }
}
