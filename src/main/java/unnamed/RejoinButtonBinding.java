package unnamed;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The rejoin button with its progress bar; the root FrameLayout is held twice. Built by the screen, which looks up each view itself.
 */
public final class RejoinButtonBinding {

    public final FrameLayout root;
    public final TextView btnRejoin;
    public final ProgressBar progressBarRejoin;
    public final FrameLayout rejoinButton;

    public RejoinButtonBinding(FrameLayout root, TextView btnRejoin, ProgressBar progressBarRejoin, FrameLayout rejoinButton) {
        this.root = root;
        this.btnRejoin = btnRejoin;
        this.progressBarRejoin = progressBarRejoin;
        this.rejoinButton = rejoinButton;
    }
}
