package unnamed

import androidx.appcompat.app.AppCompatDialogFragment

/**
 * Base of the app's plain dialogs, each built in onCreateDialog (messages, confirmations, choices).
 */
abstract class BaseAppCompatDialogFragment : AppCompatDialogFragment() {

    /**
     * Closes the dialog; with [allowStateLoss] also after the host's state was saved, where a plain
     * dismiss throws. The dialog closes the same way whether or not [fromOnDismiss] is set.
     */
    fun dismissInternal(allowStateLoss: Boolean, fromOnDismiss: Boolean) {
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }
}
