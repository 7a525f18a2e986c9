/*
 * Holds the views of one list row: root layout, icon, title and subtitle text. The constructor
 * takes them as root, icon, title, subtitle.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class RowViewHolder2 {
    public final ImageView icon;
    public final RelativeLayout root;
    public final TextView subtitle;
    public final TextView title;

    public RowViewHolder2(RelativeLayout relativeLayout, ImageView imageView, TextView textView, TextView textView2) {
        this.root = relativeLayout;
        this.icon = imageView;
        this.title = textView;
        this.subtitle = textView2;
    }
}
