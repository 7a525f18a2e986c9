/*
 * On each received value, refreshes the fragment's password-rule colours and then asks its view
 * model to validate and change the password from the old and new field texts. The binding must be
 * non-null when a value arrives.
 */
package unnamed

import com.torrovo.circuit.fragments.ChangePasswordFragment

class PasswordChangeCallback<T>(val fragment: ChangePasswordFragment) : Consumer<T> {

    override fun accept(value: T) {
        fragment.updateRuleColors()
        fragment.viewModel.validatePasswordAndChange(
            fragment.binding!!.oldPasswordEditText.getString(),
            fragment.binding!!.newPasswordEditText.getString()
        )
    }
}
