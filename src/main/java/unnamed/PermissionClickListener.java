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
        // The listener is cast to SpaceDetailsPresenter, so any other implementation throws
        // ClassCastException.
        FlatSwitcherEditText.AskPermissionListener listener = editText.askPermissionListener;
        if (listener != null) {
            SpaceDetailsPresenter presenter = (SpaceDetailsPresenter) listener;
            // The panel is shown only when the presenter lacks the checked permission and has a
            // view attached.
            if (!CollectionUtils.hasPermission(presenter, 1)) {
                SpaceDetailsView detailsView = presenter.view;
                if (detailsView != null) {
                    detailsView.showAskPermissionPanel();
                }
            }
        } else {
            // Without a listener the click only logs a warning.
            AppLogger.warning("FlatSwitcherEditText", "initPanelsState: askPermissionListener must not be null");
        }
    }
}
