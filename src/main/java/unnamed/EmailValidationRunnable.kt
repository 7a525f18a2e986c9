package unnamed

import com.torrovo.circuit.ncm.userprofile.view.EmailInputView

class EmailValidationRunnable(private val view: EmailInputView) : Runnable {
    public override fun run() {
        val view = view
        val currentText = view.currentText
        // Valid or empty text hides the error view (8 is View.GONE). Anything else shows it (0 is
        // View.VISIBLE).
        if (EmailValidator.isValid(currentText) || currentText.length == 0) {
            ConversationUtils.runOnView(view) { view.visibility = 8 }
        } else {
            ConversationUtils.runOnView(view) { view.visibility = 0 }
        }
    }
}
