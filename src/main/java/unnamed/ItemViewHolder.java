/*
 * Holds an item layout's root LinearLayout and its title TextView in final fields, for code that
 * binds or reads them.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;

public final class ItemViewHolder {
    public final LinearLayout root;
    public final TextView title;

    public ItemViewHolder(LinearLayout root, ImageView icon, TextView title, TextView subtitle, LinearLayout trailing, FragmentContainerView customBody) {
        this.root = root;
        this.title = title;
    }
}
