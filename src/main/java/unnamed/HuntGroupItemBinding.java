package unnamed;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of a hunt group row of the drawer (layout hunt_group_item). Built by
 * HuntGroupAdapter, which looks up the switch itself.
 */
public final class HuntGroupItemBinding {
    public final ConstraintLayout rootView;
    public final SwitchCompat switchButton;

    public HuntGroupItemBinding(ConstraintLayout rootView, SwitchCompat switchButton) {
        this.rootView = rootView;
        this.switchButton = switchButton;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
