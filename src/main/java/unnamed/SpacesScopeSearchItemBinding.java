/*
 * Wraps the inflated spaces_scope_search_item view: inflate builds the view and hands it to bind,
 * which checks that the root is a TextView and stores that one view twice, as root and as scope
 * text.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.torrovo.circuit.R;

/**
 * View binding of the layout spaces_scope_search_item: its root is the TextView scope_text.
 */
public final class SpacesScopeSearchItemBinding {

    public final TextView rootView;
    public final TextView scopeText;

    private SpacesScopeSearchItemBinding(TextView rootView, TextView scopeText) {
        this.rootView = rootView;
        this.scopeText = scopeText;
    }

    public TextView getRoot() {
        return rootView;
    }

    public static SpacesScopeSearchItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached and attached below by hand, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.spaces_scope_search_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SpacesScopeSearchItemBinding bind(View view) {
        // A root that is not a TextView fails with a NullPointerException naming the scope_text
        // resource.
        if (!(view instanceof TextView)) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.scope_text)));
        }
        return new SpacesScopeSearchItemBinding((TextView) view, (TextView) view);
    }
}
