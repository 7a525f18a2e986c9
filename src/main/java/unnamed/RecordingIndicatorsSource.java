/*
 * Wraps the stored recording-active flag of the fragment's recording preferences in a one-value
 * Observable.
 */
package unnamed;

import rx.Observable;
import rx.functions.Func0;

/** Reads, when subscribed, whether the stored recording is running. */
public final class RecordingIndicatorsSource implements Func0<Observable<Boolean>> {
    public final ConversationCallFragment fragment;

    public RecordingIndicatorsSource(ConversationCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<Boolean> call() {
        // The flag is read each time call runs, so each Observable carries the value of that
        // moment.
        return Observable.just(fragment.recordingPrefs.isRecordingActive());
    }
}
