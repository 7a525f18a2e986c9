package unnamed;

import android.widget.TextView;

/**
 * View binding of the divider row of the spaces list (layout space_joined_divider), whose root is
 * the divider's TextView.
 */
public final class SpaceJoinedDividerBinding implements ItemViewBinding {
    public final TextView rootView;
    public final TextView spaceJoinedDivider;

    public SpaceJoinedDividerBinding(TextView rootView, TextView spaceJoinedDivider) {
        this.rootView = rootView;
        this.spaceJoinedDivider = spaceJoinedDivider;
    }

    @Override
    public TextView getRoot() { return rootView; }
}
