/*
 * Acts on a Boolean result for the reset-password screen. True shows a message dialog with the SSO
 * forgot-password text, false sends a reset request for the typed email, and null does nothing.
 * Without an origin, the part of the email after the first "@" picks the servers, and the request
 * goes to all of them. With an origin, a client built for that origin sends one request. Both
 * branches check the datapath and show a no-connection error when it is down.
 */
package unnamed

import androidx.core.os.bundleOf
import com.torrovo.circuit.R
import com.torrovo.circuit.device.network.NetworkManagerImpl
import com.torrovo.circuit.fragments.ResetPasswordFragment
import com.torrovo.circuit.fragments.sendRequest
import com.torrovo.circuit.fragments.sendToAllDomains
import kotlinx.coroutines.launch

class ResetPasswordResultCallback(val fragment: ResetPasswordFragment) : Consumer<Any?> {

    override fun accept(result: Any?) {
        if (result != null) {
            // A result that is not a Boolean fails this cast with a ClassCastException.
            if (result as Boolean) {
                // Show the SSO forgot-password message.
                val message = fragment.getString(R.string.res_SsoForgotPassword)
                val dialog = MessageDialogFragment()
                dialog.setArguments(bundleOf(Pair("ID_STRING_TITLE", ""), Pair("STRING_MESSAGE", message)))
                dialog.clickListener = ResetPasswordCloseListener(fragment)
                val childFragmentManager = fragment.getChildFragmentManager()
                // Showing a dialog after the fragment manager has saved state would throw, so the
                // dialog is dropped in that case.
                if (!childFragmentManager.isStateSaved()) {
                    dialog.show(childFragmentManager, null)
                }
            } else {
                // Send the password reset request.
                fragment.hideKeyboard()
                val viewModel = fragment.resetPasswordVM
                val origin = fragment.origin
                val email = fragment.binding.resetPasswordEmail.getText().toString()
                // Resets the error state to Idle before either branch, so an earlier error stops
                // showing even when a new one follows.
                viewModel.errorStateLiveData.setValue(ErrorStateViewModel.ErrorState.Idle)
                if (origin.isNullOrEmpty()) {
                    if (!(viewModel.networkManager as NetworkManagerImpl).getNetworkState().isDatapathAvailable) {
                        AppLogger.warning("ResetPasswordVM", "NoInternetConnection")
                        viewModel.showErrorMessage(R.string.res_NoInternetConnection)
                    } else {
                        // With a limit of 2, the email is split only at its first "@": "a@b@c"
                        // yields "b@c" as the domain.
                        val servers = ConversationUtils.getServersForDomain(Regex("@").split(
                            email, 2
                        ).toTypedArray()[1])
                        // Runs on the view model's scope. Launch returns at once, so the request
                        // continues after accept has returned.
                        viewModel.launch {
                            viewModel.sendToAllDomains(servers, email)
                        }
                    }
                } else if ((viewModel.networkManager as NetworkManagerImpl).getNetworkState().isDatapathAvailable) {
                    val client = viewModel.httpClientFactory.provide(origin)
                    viewModel.launch {
                        viewModel.sendRequest(client, email)
                    }
                    // This log and the reset below run right after launch, before the request has
                    // finished.
                    AppLogger.info("ResetPasswordVM", "Reset password send request to server $origin")
                    viewModel.resetRequests.setValue(null)
                } else {
                    AppLogger.warning("ResetPasswordVM", "NoInternetConnection")
                    viewModel.showErrorMessage(R.string.res_NoInternetConnection)
                }
            }
        }
    }
}
