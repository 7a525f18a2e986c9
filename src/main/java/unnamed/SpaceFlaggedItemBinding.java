/*
 * Holds eight view references for one flagged-message row. The constructor sets each one once, and
 * callers read them through public final fields. getRoot hands back the ConstraintLayout that is
 * the row's root.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of one flagged message of the spaces (layout space_flagged_item).
 * Built by FlaggedItemAdapter, which looks up each view itself.
 */
public final class SpaceFlaggedItemBinding {
    public final ConstraintLayout rootView;
    public final ImageView avatar;
    public final TextView flagDescription;
    public final ImageView flagIcon;
    public final TextView flagTitle;
    public final ImageView replyIcon;
    public final ImageView subtypeIcon;
    public final TextView timestamp;

    public SpaceFlaggedItemBinding(ConstraintLayout rootView, ImageView avatar, TextView flagDescription,
            ImageView flagIcon, TextView flagTitle, ImageView replyIcon, ImageView subtypeIcon, TextView timestamp) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.flagDescription = flagDescription;
        this.flagIcon = flagIcon;
        this.flagTitle = flagTitle;
        this.replyIcon = replyIcon;
        this.subtypeIcon = subtypeIcon;
        this.timestamp = timestamp;
    }

    /**
     * Returns the same ConstraintLayout that was passed as the constructor's first argument.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
