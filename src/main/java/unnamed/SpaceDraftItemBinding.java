package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of a space row with a draft (layout space_selector_draft_item_space). Built by
 * SpacesSelectorPagedAdapter, which looks up each view itself.
 */
public final class SpaceDraftItemBinding {
    public final ConstraintLayout rootView;
    public final ImageView draftIndicator;
    public final TextView draftLabel;
    public final ImageView spaceAvatar;
    public final TextView spaceTitle;
    public final ImageView updateIndicator;

    public SpaceDraftItemBinding(ConstraintLayout rootView, ImageView draftIndicator, TextView draftLabel,
                                 ImageView spaceAvatar, TextView spaceTitle, ImageView updateIndicator) {
        this.rootView = rootView;
        this.draftIndicator = draftIndicator;
        this.draftLabel = draftLabel;
        this.spaceAvatar = spaceAvatar;
        this.spaceTitle = spaceTitle;
        this.updateIndicator = updateIndicator;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
