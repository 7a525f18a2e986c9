/*
 * Wraps the inflated spaces_title_search_item view: inflate builds the view and passes it to bind,
 * which checks that the root is a TextView and keeps that one view as both the root and the search
 * title option.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.torrovo.circuit.R;

/**
 * View binding of the layout spaces_title_search_item: its root is the TextView search_title_option.
 */
public final class SpacesTitleSearchItemBinding {

    public final TextView rootView;
    public final TextView searchTitleOption;

    private SpacesTitleSearchItemBinding(TextView rootView, TextView searchTitleOption) {
        this.rootView = rootView;
        this.searchTitleOption = searchTitleOption;
    }

    public TextView getRoot() {
        return rootView;
    }

    public static SpacesTitleSearchItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added to parent afterwards, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.spaces_title_search_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SpacesTitleSearchItemBinding bind(View view) {
        // Any root other than a TextView throws NullPointerException carrying the
        // search_title_option resource name.
        if (!(view instanceof TextView)) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.search_title_option)));
        }
        return new SpacesTitleSearchItemBinding((TextView) view, (TextView) view);
    }
}
