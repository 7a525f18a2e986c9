package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import androidx.lifecycle.Observer;

import com.torrovo.circuit.R;

/**
 * While the message input's view model uploads (the logs being attached), a progress dialog with
 * Cancel shows; it is kept in the fragment's alertDialog, so onStop dismisses it. Cancel stops the
 * upload, false dismisses the dialog, null is ignored.
 */
public final class UploadingObserver implements Observer<Boolean> {
    public final InputFragment fragment;

    public UploadingObserver(InputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean uploading) {
        if (uploading == null) {
            return;
        }
        if (uploading) {
            Activity activity = fragment.getActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            fragment.alertDialog = new AlertDialog.Builder(activity)
                    .setView(R.layout.material_progress_dialog)
                    .setNegativeButton(R.string.res_Cancel, (dialog, which) -> fragment.viewModel.cancelAttachLogs())
                    .setCancelable(false)
                    .show();
        } else if (fragment.alertDialog != null) {
            fragment.alertDialog.dismiss();
        }
    }
}
