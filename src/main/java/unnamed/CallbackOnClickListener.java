/*
 * Dialog button listener that cancels the dialog and then runs the supplied action; with a null
 * action it only cancels.
 */
package unnamed;

import android.content.DialogInterface;

public final class CallbackOnClickListener implements DialogInterface.OnClickListener {
    public final SslProceedAction callback;

    public CallbackOnClickListener(SslProceedAction sslProceedAction) {
        this.callback = sslProceedAction;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SslProceedAction sslProceedAction = this.callback;
        // Cancelling comes first, so the dialog is closed before the action runs.
        dialogInterface.cancel();
        if (sslProceedAction == null) {
            return;
        }
        sslProceedAction.invoke();
    }
}
