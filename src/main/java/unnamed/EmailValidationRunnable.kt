package unnamed

import android.view.View
import com.torrovo.circuit.ncm.userprofile.view.EmailInputView

class EmailValidationRunnable(private val view: EmailInputView) : Runnable {
    public override fun run() {
        val view = view
        val currentText = view.currentText
        // Valid or empty text hides the error view. Anything else shows it.
        if (EmailValidator.isValid(currentText) || currentText.length == 0) {
            ConversationUtils.runOnView(view) { view.visibility = View.GONE }
        } else {
            ConversationUtils.runOnView(view) { view.visibility = View.VISIBLE }
        }
    }
}
