package unnamed

import android.content.Intent

/**
 * SslProceedAction implementation that marks the dialog as hidden in the provided intent.
 */
class HideDialogAction(val intent: Intent) : SslProceedAction {
    override fun invoke() {
        // Only sets the extra; nothing is shown or dismissed here.
        intent.putExtra("IS_DIALOG_HIDDEN", true)
    }
}
