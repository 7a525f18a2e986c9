/*
 * View binding for a space selector list row. inflate builds the row layout, optionally attaches
 * it, and looks up five required child views by ID. The first missing view stops the lookup and
 * raises a NullPointerException that names its resource. The getters return the same views held in
 * the fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrovo.circuit.R;

public final class SpaceSelectorItemBinding {
    public final ConstraintLayout rootView;
    public final TextView lastUpdateCreatorView;
    public final TextView lastUpdateTimeView;
    public final ImageView spaceAvatarView;
    public final TextView spaceTitleView;
    public final ImageView updateIndicatorView;

    public SpaceSelectorItemBinding(
            ConstraintLayout rootView,
            TextView lastUpdateCreatorView,
            TextView lastUpdateTimeView,
            ImageView spaceAvatarView,
            TextView spaceTitleView,
            ImageView updateIndicatorView) {
        this.rootView = rootView;
        this.lastUpdateCreatorView = lastUpdateCreatorView;
        this.lastUpdateTimeView = lastUpdateTimeView;
        this.spaceAvatarView = spaceAvatarView;
        this.spaceTitleView = spaceTitleView;
        this.updateIndicatorView = updateIndicatorView;
    }

    public ConstraintLayout getRoot() { return rootView; }
    public TextView getLastUpdateCreator() { return lastUpdateCreatorView; }
    public TextView getLastUpdateTime() { return lastUpdateTimeView; }
    public ImageView getSpaceAvatar() { return spaceAvatarView; }
    public TextView getSpaceTitle() { return spaceTitleView; }
    public ImageView getUpdateIndicator() { return updateIndicatorView; }

    public static SpaceSelectorItemBinding inflate(LayoutInflater inflater,
                                                    ViewGroup parent,
                                                    boolean attachToParent) {
        // Inflation never attaches here, so the returned view is the row itself rather than the
        // parent, and attaching is done separately below.
        View view = inflater.inflate(R.layout.space_selector_item_space, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or addView throws.
            parent.addView(view);
        }

        // viewId always holds the ID currently being looked up, so a failed lookup leaves the
        // right ID for the message. For example, a missing spaceAvatar leaves viewId at
        // R.id.spaceAvatar.
        int viewId = R.id.lastUpdateCreator;
        TextView lastUpdateCreatorView = view.findViewById(viewId);
        if (lastUpdateCreatorView != null) {
            viewId = R.id.lastUpdateTime;
            TextView lastUpdateTimeView = view.findViewById(viewId);
            if (lastUpdateTimeView != null) {
                viewId = R.id.spaceAvatar;
                ImageView spaceAvatarView = view.findViewById(viewId);
                if (spaceAvatarView != null) {
                    viewId = R.id.spaceTitle;
                    TextView spaceTitleView = view.findViewById(viewId);
                    if (spaceTitleView != null) {
                        viewId = R.id.updateIndicator;
                        ImageView updateIndicatorView = view.findViewById(viewId);
                        if (updateIndicatorView != null) {
                            // The cast requires the layout's root element to be a
                            // ConstraintLayout; otherwise a ClassCastException is thrown.
                            return new SpaceSelectorItemBinding((ConstraintLayout) view,
                                    lastUpdateCreatorView, lastUpdateTimeView, spaceAvatarView,
                                    spaceTitleView, updateIndicatorView);
                        }
                    }
                }
            }
        }

        // Reached only after one lookup returned null; getResourceName turns the stored ID into
        // its resource name for the message.
        String resourceName = view.getResources().getResourceName(viewId);
        String missingId = "Missing required view with ID: ".concat(resourceName);
        throw new NullPointerException(missingId);
    }
}
