/*
 * Handles the outcome of a silent MSAL token request for the session provider. Success stores the
 * access token and fires the callback's secondary action. Cancel fires the primary action and
 * resets the provider's parameters. An error falls back to an interactive request when an activity
 * is available.
 */
package unnamed

import android.app.Activity
import com.microsoft.identity.client.AuthenticationCallback
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.exception.MsalException

class MsalSilentAuthCallback(val sessionProvider: MsalSessionProviderImpl) : AuthenticationCallback {
    override fun onCancel() {
        AppLogger.info("MSALSessionProviderImpl", "Authentication canceled")
        if (sessionProvider.callback != null) {
            (sessionProvider.callback as DualActionListener).onPrimaryAction()
        }
        MsalSessionProvider.resetParameters(sessionProvider as MsalSessionProvider)
    }

    override fun onError(exception: MsalException) {
        AppLogger.warning("MSALSessionProviderImpl", "Authentication failed: $exception")
        // Without a stored activity the error is only logged, and the callback is not notified.
        if (sessionProvider.activity != null) {
            sessionProvider.acquireTokenInteractive(sessionProvider.activity as Activity)
        }
    }

    override fun onSuccess(authenticationResult: IAuthenticationResult) {
        AppLogger.info("MSALSessionProviderImpl", "Silent Authentication Successful")
        sessionProvider.accessToken = authenticationResult.accessToken
        if (sessionProvider.callback != null) {
            (sessionProvider.callback as DualActionListener).onSecondaryAction()
        }
    }
}
