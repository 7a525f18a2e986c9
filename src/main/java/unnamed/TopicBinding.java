/*
 * Holds the views of one topic row, handed in by the caller and kept as final fields, with getRoot
 * returning the root layout. Nothing is looked up, inflated or checked here, so a null passed for
 * a view stays null until a caller uses it.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of a topic row of a space's feed (layout space_feed_item_topic); SpaceFeedAdapter
 * looks its views up and builds it.
 */
public final class TopicBinding {
    public final ConstraintLayout rootView;
    public final ImageView flagButton;
    public final TextView lastUpdateCreator;
    public final TextView lastUpdateTime;
    public final TextView likes;
    public final ImageView pinButton;
    public final TextView reactions;
    public final ImageView subtypeIcon;
    public final LinearLayout topicActions;
    public final ImageView topicAvatar;
    public final TextView topicTitle;
    public final ImageView updateIndicator;

    /**
     * Twelve views in the order of the fields; swapping two of the same type, such as two
     * TextViews, compiles but puts them in the wrong fields.
     */
    public TopicBinding(ConstraintLayout rootView, ImageView flagButton, TextView lastUpdateCreator,
            TextView lastUpdateTime, TextView likes, ImageView pinButton, TextView reactions,
            ImageView subtypeIcon, LinearLayout topicActions, ImageView topicAvatar,
            TextView topicTitle, ImageView updateIndicator) {
        this.rootView = rootView;
        this.flagButton = flagButton;
        this.lastUpdateCreator = lastUpdateCreator;
        this.lastUpdateTime = lastUpdateTime;
        this.likes = likes;
        this.pinButton = pinButton;
        this.reactions = reactions;
        this.subtypeIcon = subtypeIcon;
        this.topicActions = topicActions;
        this.topicAvatar = topicAvatar;
        this.topicTitle = topicTitle;
        this.updateIndicator = updateIndicator;
    }

    /**
     * The root passed in, as a ConstraintLayout for callers that attach or size the row.
     */
    public ConstraintLayout getRoot() { return rootView; }
}
