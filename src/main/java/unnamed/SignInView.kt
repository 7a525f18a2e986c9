package unnamed

import java.security.cert.X509Certificate

/**
 * The sign-in screens (SignInEmailFragment, SignInPasswordFragment) as their presenters and the
 * login handler drive them. A screen overrides what it shows; the rest does nothing on it.
 */
interface SignInView {
    fun hideKeyboard()

    /** Shows the error whose string resource is named [errorKey] (e.g. res_auth_InvalidCredentials). */
    fun showError(errorKey: String)

    fun setEmail(email: String) {}

    fun showEmail(email: String) {}

    fun showEmailField() {}

    fun showPasswordField() {}

    fun clearEmailError() {}

    fun clearErrorText() {}

    /** true: input enabled, progress hidden; false: input disabled while progress shows. */
    fun setLoading(loading: Boolean) {}

    fun setSignInEnabled(enabled: Boolean) {}

    fun setInputActive(active: Boolean) {}

    fun updateLogoVisibility(imageVisible: Boolean) {}

    fun showForgotPasswordLink() {}

    fun showSafetyNotice(safetyNoticeUrl: String, additionalTermsUrl: String) {}

    fun showSafetyNoticeError() {}

    fun hideSafetyNoticeError() {}

    fun onSignInResult(emailAddress2: EmailAddress2) {}

    fun onUserManualClicked() {}

    /** The server's certificate is not trusted: the chain is offered to the user to accept. */
    fun showInvalidCertificate(chain: Array<X509Certificate>) {}

    /** The screen lets go of what it holds for the presenter. */
    fun release() {}
}
