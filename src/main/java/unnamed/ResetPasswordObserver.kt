/*
 * Mirrors the reset-password error state onto the email field. Idle clears the error, and an
 * enabled error state shows its message, read from resources.
 */
package unnamed

import androidx.lifecycle.Observer
import com.torrovo.circuit.fragments.ResetPasswordFragment

class ResetPasswordObserver(private val fragment: ResetPasswordFragment) : Observer<Any> {
    override fun onChanged(data: Any?) {
        if(data == null) return

        // A non-null value of any other type throws ClassCastException here.
        data as ErrorStateViewModel.ErrorState

        when(data) {
            is ErrorStateViewModel.ErrorState.Idle -> {
                with(fragment.binding.resetPasswordEmailError) {
                    isErrorEnabled = false
                    // The error text is cleared as well as disabled, so no stale message lingers.
                    error = null
                }
            }
            is ErrorStateViewModel.ErrorState.ErrorStateEnabled -> {
                with(fragment.binding.resetPasswordEmailError) {
                    isErrorEnabled = true
                    error = fragment.getString(data.errorMessageId)
                }
            }
        }
    }
}
