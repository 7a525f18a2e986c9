package unnamed;

import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The call's recording indicator (call_recording_indicator_view). Built by the view, which looks up each view itself.
 */
public final class CallRecordingIndicatorBinding {

    public final LinearLayout root;
    public final Chronometer callRecordingIndicatorTimer;
    public final TextView recordingStatus;
    public final View redDot;

    public CallRecordingIndicatorBinding(LinearLayout root, Chronometer callRecordingIndicatorTimer, TextView recordingStatus, View redDot) {
        this.root = root;
        this.callRecordingIndicatorTimer = callRecordingIndicatorTimer;
        this.recordingStatus = recordingStatus;
        this.redDot = redDot;
    }
}
