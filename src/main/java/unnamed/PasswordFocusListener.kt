package unnamed

import android.view.View
import com.torrovo.circuit.ui.widgets.PasswordEditText

/**
 * Mirrors the inner field's focus into the password field's selected state, as the app's other
 * edit-text layouts do.
 */
class PasswordFocusListener(private val passwordField: PasswordEditText) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        passwordField.isSelected = hasFocus
    }
}
