/*
 * Toggles whether the password field masks its text, keeping the eye icon selected exactly when
 * the text is visible.
 */
package unnamed

import android.text.method.PasswordTransformationMethod
import android.view.View
import com.torrovo.circuit.ui.widgets.PasswordEditText

class PasswordVisibilityToggleListener(private val passwordField: PasswordEditText) : View.OnClickListener {

    override fun onClick(v: View?) {
        passwordField.initialized = !passwordField.initialized
        passwordField.eyeIcon.isSelected = !passwordField.initialized
        // The cursor position is saved before the transformation method is swapped and reapplied
        // afterwards, so the caret stays where it was.
        val position = passwordField.editText.selectionStart
        if (passwordField.initialized) {
            passwordField.editText.transformationMethod = PasswordTransformationMethod()
        } else {
            passwordField.editText.transformationMethod = null
        }
        passwordField.editText.setSelection(position)
    }
}
