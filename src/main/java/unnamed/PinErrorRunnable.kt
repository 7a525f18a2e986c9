/*
 * When run, shows a PIN error on the enter-PIN screen. It sets the error text from a resource,
 * reveals the error, hides the progress bar and logs the message string.
 */
package unnamed

import com.torrovo.circuit.ncm.enterpin.EnterPinActivity

class PinErrorRunnable(
    private val activity: EnterPinActivity,
    private val messageRes: Int,
    private val message: String
) : Runnable {

    override fun run() {
        activity.errorTextView.setText(messageRes)
        activity.showError(true)
        activity.progressBar.visibility = android.view.View.GONE
        AppLogger.log("EnterPinActivity", "showPinError: %s".format(message))
    }
}
