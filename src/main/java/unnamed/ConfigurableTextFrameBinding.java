package unnamed;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The guest sign-in's consent check box and its configurable text. Built by the screen, which looks up each view itself.
 */
public final class ConfigurableTextFrameBinding {

    public final LinearLayout root;
    public final CheckBox guestLoginCheckbox;
    public final TextView guestLoginConfigurableTxt;

    public ConfigurableTextFrameBinding(LinearLayout root, CheckBox guestLoginCheckbox, TextView guestLoginConfigurableTxt) {
        this.root = root;
        this.guestLoginCheckbox = guestLoginCheckbox;
        this.guestLoginConfigurableTxt = guestLoginConfigurableTxt;
    }
}
