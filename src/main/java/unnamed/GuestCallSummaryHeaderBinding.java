package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The header of the guest's call summary (guest_call_summary_header). Built by the screen, which looks up each view itself.
 */
public final class GuestCallSummaryHeaderBinding {

    public final LinearLayout root;
    public final TextView duration;
    public final TextView participantCount;
    public final TextView time;

    public GuestCallSummaryHeaderBinding(LinearLayout root, TextView duration, TextView participantCount, TextView time) {
        this.root = root;
        this.duration = duration;
        this.participantCount = participantCount;
        this.time = time;
    }
}
