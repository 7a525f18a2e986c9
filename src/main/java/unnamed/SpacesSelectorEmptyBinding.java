package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * Holds the empty view of the spaces tab (layout spaces_selector_empty), included in
 * fragment_spaces_selector as noSpaces.
 */
public final class SpacesSelectorEmptyBinding {
    public final TextView rootView;

    public SpacesSelectorEmptyBinding(TextView rootView) {
        this.rootView = rootView;
    }

    public TextView getRoot() {
        return rootView;
    }

    public static SpacesSelectorEmptyBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new SpacesSelectorEmptyBinding((TextView) view);
    }
}
