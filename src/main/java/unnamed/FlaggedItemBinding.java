package unnamed;

import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Holds the views of the flagged-messages row of the space list (layout space_selector_item_flagged).
 * Built by SpacesSelectorPagedAdapter, which looks up the counter itself.
 */
public final class FlaggedItemBinding {
    public final FrameLayout rootView;
    public final TextView flaggedItemsCounter;

    public FlaggedItemBinding(FrameLayout rootView, TextView flaggedItemsCounter) {
        this.rootView = rootView;
        this.flaggedItemsCounter = flaggedItemsCounter;
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}
