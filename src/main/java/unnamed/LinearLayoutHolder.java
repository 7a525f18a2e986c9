/*
 * Wraps a LinearLayout and exposes it as the root view through getRoot.
 */
package unnamed;

import android.widget.LinearLayout;

public final class LinearLayoutHolder {

    public final LinearLayout layout;

    public LinearLayoutHolder(LinearLayout layout) {
        this.layout = layout;
    }

    public LinearLayout getRoot() {
        return layout;
    }
}
