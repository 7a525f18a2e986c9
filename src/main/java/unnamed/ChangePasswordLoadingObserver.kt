/*
 * Reacts to the change password screen's loading flag. It refreshes the options menu and locks
 * both password fields while loading.
 */
package unnamed

import com.torrovo.circuit.fragments.ChangePasswordFragment

class ChangePasswordLoadingObserver<T>(private val fragment: ChangePasswordFragment) : Consumer<T?> {

    override fun accept(loading: T?) {
        // A null value is ignored. Any non-null value must be a Boolean, or the cast throws.
        if (loading != null) {
            val isLoading = loading as Boolean
            fragment.requireActivity().invalidateOptionsMenu()

            // The binding!! calls throw if the fragment's view binding is gone.
            fragment.binding!!.oldPasswordEditText.setEnabled(!isLoading)
            fragment.binding!!.newPasswordEditText.setEnabled(!isLoading)
        }
    }

}
