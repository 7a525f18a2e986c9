/*
 * Handles two sign-in steps and passes each on to the optional listener. onCredentialsReceived
 * stores a present name as the session id, turning setSoundEnabled on. It then updates the user
 * name from the email and asks for the password step. onLoginRequested marks the view ready,
 * stores includeDomain through setSoundEnabled, updates the user name and starts SSO login.
 */
package unnamed

import android.os.Bundle
import unnamed.CertificateDialogFragment.SignInInteractionListener

class SessionLoginHandler(
    private val view: SignInView,
    private val callbacks: SignInInteractionListener?,
    private val sessionService: TenantSettings,
    private val featureChecker: FeatureChecker
) {
    fun onCredentialsReceived(credentials: SignInCredentials, dataCenters: List<String>, authToken: Bundle?) {
        if (credentials.hasName()) {
            sessionService.setSoundEnabled(credentials.hasName())
            sessionService.setSessionId(credentials.name)
        }

        ConversationUtils.updateUserName(sessionService, credentials.email, featureChecker)
        // With a null listener, the step ends after the settings update.
        callbacks?.showPasswordStep(credentials, dataCenters, authToken)
    }

    fun onLoginRequested(
        email: String,
        datacenter: String,
        loginProvider: String?,
        includeDomain: Boolean
    ) {
        // The screen is made ready before any settings change or delegation.
        view.setSignInReady(true)
        sessionService.setSoundEnabled(includeDomain)

        ConversationUtils.updateUserName(sessionService, email, featureChecker)
        callbacks?.showSsoLogin(email, datacenter, loginProvider, includeDomain)
    }
}
