/*
 * Inflates the popup_user_item layout and holds its root LinearLayout, avatar image and
 * display-name text, so callers reach the views without looking them up again. Both inflate
 * methods inflate the layout detached, add it to the parent only when asked, then call bind, which
 * finds each view by id and throws a NullPointerException naming the first one that is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrovo.circuit.R;

/**
 * View binding of layout popup_user_item: its views, each looked up once when the layout is inflated.
 */
public final class PopupUserItemBinding {
    public final LinearLayout rootView;
    public final ImageView userAvatar;
    public final TextView userDisplayName;

    public PopupUserItemBinding(LinearLayout rootView, ImageView userAvatar, TextView userDisplayName) {
        this.rootView = rootView;
        this.userAvatar = userAvatar;
        this.userDisplayName = userDisplayName;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root's layout parameters are not resolved against a parent.
     */
    public static PopupUserItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PopupUserItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is the layout root itself; it is added by hand
        // below, and attachToParent true with a null parent fails at addView.
        View view = inflater.inflate(R.layout.popup_user_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The first missing view ends the lookup with its resource name.
     */
    public static PopupUserItemBinding bind(View view) {
        ImageView userAvatar = view.findViewById(R.id.user_avatar);
        if (userAvatar == null) {
            throw missing(view, R.id.user_avatar);
        }
        TextView userDisplayName = view.findViewById(R.id.user_display_name);
        if (userDisplayName == null) {
            throw missing(view, R.id.user_display_name);
        }
        // The cast requires the given view to be the layout's LinearLayout root; any other view
        // type throws ClassCastException.
        return new PopupUserItemBinding((LinearLayout) view, userAvatar, userDisplayName);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
