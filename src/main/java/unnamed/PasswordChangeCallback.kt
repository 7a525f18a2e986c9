package unnamed

import com.torrovo.circuit.fragments.ChangePasswordFragment

class PasswordChangeCallback<T>(val fragment: ChangePasswordFragment) : Consumer<T> {

    /**
     * The emitted value is ignored. Rule colors are refreshed first, then the current and new
     * password text is submitted.
     */
    override fun accept(value: T) {
        ChangePasswordFragment.updateRuleColors(fragment)
        fragment.viewModel.changePassword(
            fragment.binding.currentPasswordInput.getString(),
            fragment.binding.newPasswordInput.getString()
        )
    }
}
