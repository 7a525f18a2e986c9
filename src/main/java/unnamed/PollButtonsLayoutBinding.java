package unnamed;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torrovo.circuit.widgets.polls.PollResultsView;

/**
 * View binding of a poll's options, vote button, results and counts (layout poll_buttons_layout,
 * merged into PollView, which looks its views up and builds it).
 */
public final class PollButtonsLayoutBinding {
    public final LinearLayout rootView;
    public final RadioGroup radioGroup;
    public final TextView remainingTime;
    public final PollResultsView resultsBackground;
    public final Button voteButton;
    public final TextView votesCount;
    public final LinearLayout votesList;

    public PollButtonsLayoutBinding(LinearLayout rootView, RadioGroup radioGroup, TextView remainingTime,
            PollResultsView resultsBackground, Button voteButton, TextView votesCount,
            LinearLayout votesList) {
        this.rootView = rootView;
        this.radioGroup = radioGroup;
        this.remainingTime = remainingTime;
        this.resultsBackground = resultsBackground;
        this.voteButton = voteButton;
        this.votesCount = votesCount;
        this.votesList = votesList;
    }

    public LinearLayout getRoot() { return rootView; }
}
