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

    /** The address being signed in; the password step shows it with its password field. */
    fun setEmail(email: String) {
        showEmail(email)
        showPasswordField()
    }

    fun showEmail(email: String) {}

    fun showEmailField() {}

    fun showPasswordField() {}

    fun clearEmailError() {}

    fun clearErrorText() {}

    /** true: input enabled, progress hidden; false: input disabled while progress shows. */
    fun setSignInReady(ready: Boolean) {}

    fun setSignInEnabled(enabled: Boolean) {}

    fun setInputActive(active: Boolean) {}

    fun updateLogoVisibility(keyboardVisible: Boolean) {}

    fun showForgotPasswordLink() {}

    fun showSafetyNotice(safetyNoticeUrl: String, additionalTermsUrl: String) {}

    fun showSafetyNoticeError() {}

    fun hideSafetyNoticeError() {}

    fun openResetPassword(credentials: SignInCredentials) {}

    fun notifySignInComplete() {}

    /** The server's certificate is not trusted: the chain is offered to the user to accept. */
    fun showInvalidCertificate(chain: Array<X509Certificate>) {}

    /** The screen lets go of what it holds for the presenter. */
    fun release() {}

    // The password step's presenter (SignInPasswordPresenter) drives its screen by these names.

    fun fillCredentials(credentials: SignInCredentials) = setEmail(credentials.email)

    fun clearErrors() {
        clearErrorText()
        hideSafetyNoticeError()
    }

    fun clearSupportInfo() {}

    fun resetLoading() = setSignInEnabled(true)

    fun showSupportInfo(
        userManualUrl: String, hoursPart1: String, hoursPart2: String, hoursPart3: String,
        phone: String, email: String
    ) {}

    fun showSupportDetails(
        userManualUrl: String, hoursPart1: String, hoursPart2: String, hoursPart3: String,
        phone: String, email: String
    ) = showSupportInfo(userManualUrl, hoursPart1, hoursPart2, hoursPart3, phone, email)

    /** The user must accept the safety notice before signing in. */
    fun showSupportPrompt() = showSafetyNoticeError()

    fun hideSpinner() = hideSafetyNoticeError()

    fun showLoading() = hideKeyboard()

    fun setSubmitEnabled(enabled: Boolean) = setSignInEnabled(enabled)

    /** The sign-in went through. */
    fun refresh() = notifySignInComplete()
}
