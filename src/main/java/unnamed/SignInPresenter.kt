package unnamed

import android.os.Bundle

/**
 * A sign-in screen's presenter, as its fragment drives it. A presenter overrides the steps of its
 * screen.
 */
interface SignInPresenter {
    fun start() {}

    /** Restores the screen from its arguments or the stored session. */
    fun restoreState(bundle: Bundle?) {}

    /** Signs in with what the user typed. */
    fun signIn(emailText: String) {}

    fun connectToDatacenter(circuitDatacenter: String, schedulers: SchedulerProvider) {}

    fun onDestroyView() {}

    fun dispose() {}

    // The password step, as SignInPasswordFragment drives it.

    /** Reads the screen's arguments: whose password is asked for, and whether it was wrong. */
    fun readArguments(arguments: Bundle) {}

    fun onPasswordSubmitted(passwordText: String, agreed: Boolean) {}

    fun onPasswordChanged(s: String?, agreed: Boolean) {}

    /** Shows the safety notice and support details that the sign-in server asks for. */
    fun showSupportInfo() {}

    fun clearCredentials() {}

    /** The forgot-password link: the screen goes on to reset the password of the address. */
    fun onForgotPasswordClicked() {}
}
