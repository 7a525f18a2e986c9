package unnamed;

import android.view.View;

import com.torrovo.circuit.ui.widgets.FlatSwitcherEditText;

/**
 * Click listener for permission editText that asks the presenter's view to
 * show the permission panel if the permission is not granted.
 */
public final class PermissionClickListener implements View.OnClickListener {
    public final FlatSwitcherEditText editText;

    public PermissionClickListener(FlatSwitcherEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onClick(View view) {
        // The listener is cast to InputFragment, so any other implementation throws
        // ClassCastException.
        FlatSwitcherEditText.AskPermissionListener listener = editText.askPermissionListener;
        if (listener != null) {
            InputFragment presenter = (InputFragment) listener;
            // The chooser opens at once when storage access is held; otherwise access is asked
            // for (request code 1), and onRequestPermissionsResult opens it once granted.
            if (!PermissionsKt.requestPermissionsIfNeeded(presenter, 1)) {
                presenter.onAttachFileClicked();
            }
        } else {
            // Without a listener the click only logs a warning.
            AppLogger.warning("FlatSwitcherEditText", "initPanelsState: askPermissionListener must not be null");
        }
    }
}
