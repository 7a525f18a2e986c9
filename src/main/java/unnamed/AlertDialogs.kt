package unnamed

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * Shows a plain alert with an optional title, the message and an OK button; [onOk] runs on OK.
 */
fun Context.showOkAlertDialog(title: String?, message: String?, onOk: DialogInterface.OnClickListener?) {
    AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok, onOk)
        .show()
}

/**
 * Shows an error with its [title] and [message]; [onDismiss] runs when the dialog goes, by OK or
 * otherwise (the sharing screen then closes).
 */
fun Context.showErrorDialog(title: String, message: String, onDismiss: Consumer<Any?>) {
    AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok, null)
        .setOnDismissListener { onDismiss.accept(null) }
        .show()
}
