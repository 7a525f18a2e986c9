/*
 * Shows a one-button dialog whose message is an HTML string resource filled in with a FAQ link.
 * The link comes from the FAQ_URL argument, or from a fixed default when that argument is absent.
 * The dialog is shown while it is being built, so its message TextView already exists and can be
 * given LinkMovementMethod, which makes the link tappable. The OK button logs the user action
 * before dismissing.
 */
package unnamed

import androidx.appcompat.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.torrovo.circuit.R

class FcmForegroundServiceDialog : BaseAppCompatDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val url = getArguments()?.getString("FAQ_URL")
                ?: "https://www.help.example/portalfaqdetail?articleId=157362"
        val messageBody = getString(R.string.res_FCM_FOREGROUND_SERVICE_Dialog_Message, url)
        val dialogMessage = Html.fromHtml(messageBody, Html.FROM_HTML_MODE_LEGACY)

        var dialogBuilder = AlertDialog.Builder(requireContext())
        dialogBuilder.setMessage(dialogMessage)
                .setPositiveButton(R.string.res_OK) { _, _ ->
                    AppLogger.userAction("FCMServiceDialog", "Ok")
                    dismissInternal(false, false)
                }

        val dialog = dialogBuilder.show()
        dialog.setCanceledOnTouchOutside(false)
        // Make hyperlinks clickable
        val messageTextView = dialog.findViewById<TextView>(android.R.id.message)
        if (messageTextView != null) {
            messageTextView.movementMethod = LinkMovementMethod.getInstance()
        }
        return dialog
    }
}
