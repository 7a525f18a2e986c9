/*
 * Sets which recording items of the fragment's call menu are visible, from the recording state and
 * the two permission flags.
 */
package unnamed;

import net.mirivio.protobuf.rtc.RecordingInfo;

/** Shows the recording items of the call menu that fit the recording's state. */
public final class RecordingMenuUpdate implements Runnable {
    public final ConversationCallFragment fragment;
    public final boolean canRecord;
    public final boolean canRecordThisVideo;
    public final RecordingInfo.State state;

    public RecordingMenuUpdate(ConversationCallFragment fragment, boolean canRecord, boolean canRecordThisVideo, RecordingInfo.State state) {
        this.fragment = fragment;
        this.canRecord = canRecord;
        this.canRecordThisVideo = canRecordThisVideo;
        this.state = state;
    }

    @Override
    public void run() {
        // STARTED and START_PENDING count as running and show stop; start shows only in INITIAL or
        // FINISHED, continue only in STOPPED, so any other state shows none of the three. With
        // canRecord false all three are hidden, and the record-this-video item depends only on
        // canRecordThisVideo.
        boolean running = state == RecordingInfo.State.STARTED || state == RecordingInfo.State.START_PENDING;
        fragment.startRecordingOption.setVisible(canRecord && (state == RecordingInfo.State.INITIAL || state == RecordingInfo.State.FINISHED));
        fragment.stopRecordingOption.setVisible(canRecord && running);
        fragment.continueRecordingOption.setVisible(canRecord && state == RecordingInfo.State.STOPPED);
        fragment.recordThisVideoOption.setVisible(canRecordThisVideo);
    }
}
