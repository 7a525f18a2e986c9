/*
 * Reacts to change-password state updates on the given fragment. Success closes the activity with
 * result code 1, failure recolours the rules and shows an error dialog, rejection flags the old
 * password field, and unavailable marks the previous-password rule as an error.
 */
package unnamed

import com.torrovo.circuit.R
import com.torrovo.circuit.fragments.ChangePasswordFragment
import com.torrovo.circuit.fragments.ChangePasswordViewModel
import androidx.lifecycle.Observer

class ChangePasswordStateObserver<T>(private val fragment: ChangePasswordFragment) : Observer<T> {
    override fun onChanged(o: T) {
        // Null updates are ignored. Non-null values must be a ChangePasswordState, or the cast
        // throws.
        if (o != null) {
            val state = o as ChangePasswordViewModel.ChangePasswordState
            val activity = fragment.requireActivity()
            if (state == ChangePasswordViewModel.ChangePasswordState.Success) {
                activity.setResult(1)
                activity.finish()
            } else if (state == ChangePasswordViewModel.ChangePasswordState.Failed) {
                fragment.updateRuleColors()
                val fragmentManager = fragment.childFragmentManager
                // Skips the dialog once the fragment manager has saved its state, because showing
                // a fragment then would throw.
                if (!fragmentManager.isStateSaved) {
                    val dialogFragment = MessageDialogFragment.newInstance(message = fragment.getString(R.string.res_UnexpectedError))
                    dialogFragment.show(fragmentManager, null)
                }
            } else if (state == ChangePasswordViewModel.ChangePasswordState.Rejected) {
                // Needs the fragment's binding to be present, or the non-null assertion throws.
                fragment.binding!!.oldPasswordEditText.setError(fragment.getString(R.string.res_CurrentPasswordErrorAlert))
            } else if (state == ChangePasswordViewModel.ChangePasswordState.Unavailable) {
                fragment.showNewPasswordError()
                fragment.setErrorColor(fragment.binding!!.previousPasswordRule)
            }
        }
    }
}
