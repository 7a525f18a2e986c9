/*
 * Forwards touches from a view to a spinner's dropdown popup, opening the spinner's popup when a
 * forwarding gesture begins.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;

public class PopupItemHolder extends ForwardingTouchListener {

    public final PopupSpinner popup;

    public final PopupSpinner.DropdownPopup menu;

    public PopupItemHolder(PopupSpinner popup, View view, PopupSpinner.DropdownPopup menu) {

        super(view);

        this.popup = popup;
        this.menu = menu;
    }

    @Override
    public ShowablePopup getPopup() {
        // The dropdown menu, not the spinner itself, is the popup reported to the forwarding base
        // class.
        return menu;
    }

    // Shows the spinner popup when forwarding starts and it is not already showing.
    @SuppressLint("SyntheticAccessor")
    @Override
    public boolean onForwardingStarted() {

        if (!popup.getInternalPopup().isShowing()) {

            // Checking isShowing first avoids calling showPopup again while the popup is already
            // open.
            popup.showPopup();
        }

        return true;
    }
}
