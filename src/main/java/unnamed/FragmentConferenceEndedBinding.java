/*
 * Holds the root and four parts of the guest's call summary, including a nested
 * RejoinButtonBinding for the rejoin button. The root is exposed only through the field root,
 * since there is no getRoot method and no lookup here.
 */
package unnamed;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The guest's call summary after the meeting (fragment_conference_ended). Built by the screen, which looks up each view itself.
 */
public final class FragmentConferenceEndedBinding {

    public final RelativeLayout root;
    public final LinearLayout guestCallSummaryActions;
    public final Button learnMoreButton;
    public final RecyclerView participantsList;
    public final RejoinButtonBinding rejoinButton;

    /**
     * Stores each argument as given; nothing is checked, so a null passed here stays null in its
     * field.
     */
    public FragmentConferenceEndedBinding(RelativeLayout root, LinearLayout guestCallSummaryActions, Button learnMoreButton, RecyclerView participantsList, RejoinButtonBinding rejoinButton) {
        this.root = root;
        this.guestCallSummaryActions = guestCallSummaryActions;
        this.learnMoreButton = learnMoreButton;
        this.participantsList = participantsList;
        this.rejoinButton = rejoinButton;
    }
}
