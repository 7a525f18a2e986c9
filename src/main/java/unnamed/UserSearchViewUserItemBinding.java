/*
 * Holds the views of one row of the user search list: the outer layout, two images and three text
 * views. It only stores them; no view is inflated or looked up here, so the caller passes views
 * already found.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of one row of the user search list (layout user_search_view_user_item).
 * Built by UserSearchViewAdapter, which looks up each view itself.
 */
public final class UserSearchViewUserItemBinding {
    public final ConstraintLayout rootView;
    public final ImageView imgUserSearchViewListItemDetails;
    public final ImageView presence;
    public final TextView txtDepartment;
    public final TextView txtJobTitle;
    public final TextView txtUserSearchViewListItemDisplayName;

    /**
     * Each argument is kept as given; nothing is checked for null.
     */
    public UserSearchViewUserItemBinding(ConstraintLayout rootView, ImageView imgUserSearchViewListItemDetails,
            ImageView presence, TextView txtDepartment, TextView txtJobTitle,
            TextView txtUserSearchViewListItemDisplayName) {
        this.rootView = rootView;
        this.imgUserSearchViewListItemDetails = imgUserSearchViewListItemDetails;
        this.presence = presence;
        this.txtDepartment = txtDepartment;
        this.txtJobTitle = txtJobTitle;
        this.txtUserSearchViewListItemDisplayName = txtUserSearchViewListItemDisplayName;
    }

    /**
     * The row's top-level layout, the view that the other fields sit inside.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
