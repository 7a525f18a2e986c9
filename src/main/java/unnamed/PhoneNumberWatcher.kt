/*
 * Keeps a phone input prefixed with '+'. Text without one is rewritten with a leading '+' and the
 * cursor placed; text that has one goes to the view for validation. Only afterTextChanged acts.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import com.torrovo.circuit.ncm.userprofile.view.PhoneInputView
import java.util.Locale

class PhoneNumberWatcher(private val phoneInputView: PhoneInputView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val inputText = s.toString()
        if (!inputText.contains("+")) {
            val rightPhoneNumber = inputText.replace("+", "")
            // E.g. typing 5 into an empty field gives "+5" with the cursor at 2, while deleting
            // the '+' from "+49" gives "+49" with the cursor at 1.
            phoneInputView.phoneNumEditText.setText(String.format(Locale.getDefault(), "%s%s",
                    "+", rightPhoneNumber))
            // Empty input still becomes "+", but the cursor is not moved here.
            if (rightPhoneNumber.isNotEmpty()) {
                // A single digit keeps the cursor after it; otherwise the cursor goes to position 1, just after the leading '+'.
                phoneInputView.setStartPositionFocus(if (rightPhoneNumber.length == 1) inputText.length + 1 else 1)
            }
        } else {
            phoneInputView.validatePhoneNumber(inputText)
            // A field holding only '+' is validated first, then the cursor goes just after the
            // sign.
            if (inputText == "+") {
                phoneInputView.setStartPositionFocus(1)
            }
        }
    }
}
