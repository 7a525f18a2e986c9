package unnamed;

import android.view.View;

import com.torrovo.circuit.ui.widgets.FlatSwitcherEditText;

/**
 * Click listener for permission editText that asks the input fragment to
 * request the storage permission if it is not granted.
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
            // The storage permission is asked for only when the fragment lacks it and has a view
            // attached; the answer reaches its onRequestPermissionsResult with request code 1,
            // which opens the file chooser. With the permission held, the chooser opens at once.
            if (presenter.getView() != null && !CoroutineUtils.requestPermissionIfNeeded(presenter, 1)) {
                presenter.onAttachFileClicked();
            }
        } else {
            // Without a listener the click only logs a warning.
            AppLogger.warning("FlatSwitcherEditText", "initPanelsState: askPermissionListener must not be null");
        }
    }
}
