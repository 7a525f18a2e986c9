/*
 * Sets the three transcription menu items from each status: Stopped shows start, Visible shows
 * stop, Paused shows resume. Any other status, or null, hides all three.
 */
package unnamed;

import androidx.lifecycle.Observer;
import com.torrovo.circuit.ncm.transcription.presentation.TranscriptionButtonStatus;

/** Shows the transcription items of the call menu that fit the transcription's state. */
public final class TranscriptionButtonsObserver implements Observer<TranscriptionButtonStatus> {
    public final ConversationCallFragment fragment;

    public TranscriptionButtonsObserver(ConversationCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(TranscriptionButtonStatus value) {
        // Each item is set on every change, so an item shown before is hidden once the status
        // moves on.
        fragment.startTranscriptionOption.setVisible(value == TranscriptionButtonStatus.Stopped);
        fragment.stopTranscriptionOption.setVisible(value == TranscriptionButtonStatus.Visible);
        fragment.resumeTranscriptionOption.setVisible(value == TranscriptionButtonStatus.Paused);
    }
}
