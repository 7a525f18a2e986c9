/*
 * Forwards a dialog cancel to the presenter of the InputFragment given at construction, reading
 * the fragment's presenter field at the moment of the cancel.
 */
package unnamed;

import android.content.DialogInterface;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public final InputFragment fragment;

    public CancelListener(InputFragment inputFragment) {
        this.fragment = inputFragment;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.fragment.presenter.onDialogCancelled();
    }
}
