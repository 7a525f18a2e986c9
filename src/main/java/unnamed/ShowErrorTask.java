package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Shows an error of the composer in a dialog, kept in the fragment's alertDialog so that onStop
 * dismisses it.
 */
public final class ShowErrorTask implements Runnable {
    public final InputFragment fragment;
    public final String message;

    public ShowErrorTask(InputFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        Activity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        fragment.alertDialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
