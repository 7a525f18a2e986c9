/*
 * Acts only on true, showing the transcription indicator; false or null leaves the indicator as it
 * is.
 */
package unnamed;

import androidx.lifecycle.Observer;

/** Shows the transcription indicator while the call is transcribed. */
public final class TranscriptionStartedObserver implements Observer<Boolean> {
    public final ConversationCallFragment fragment;

    public TranscriptionStartedObserver(ConversationCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean value) {
        // Boolean.TRUE.equals handles a null value without unboxing.
        if (Boolean.TRUE.equals(value)) {
            fragment.transcriptionIndicator.showTranscription();
        }
    }
}
