package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of an unsent draft in a space's feed (layout space_feed_draft_item_topic).
 * Built by SpaceFeedAdapter, which looks up each view itself.
 */
public final class DraftBinding {
    public final ConstraintLayout rootView;
    public final ImageView draftIndicator;
    public final TextView draftLabel;
    public final ImageView subtypeIcon;
    public final ImageView topicAvatar;
    public final TextView topicTitle;
    public final ImageView updateIndicator;

    public DraftBinding(ConstraintLayout rootView, ImageView draftIndicator, TextView draftLabel, ImageView subtypeIcon,
                        ImageView topicAvatar, TextView topicTitle, ImageView updateIndicator) {
        this.rootView = rootView;
        this.draftIndicator = draftIndicator;
        this.draftLabel = draftLabel;
        this.subtypeIcon = subtypeIcon;
        this.topicAvatar = topicAvatar;
        this.topicTitle = topicTitle;
        this.updateIndicator = updateIndicator;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
