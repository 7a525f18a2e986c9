package unnamed

import com.microsoft.identity.client.AuthenticationCallback
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.exception.MsalException

class MsalAuthCallback(val sessionProvider: MsalSessionProviderImpl) : AuthenticationCallback {

    /**
     * Callback will be called when the user cancels the flow.
     */
    override fun onCancel() {
        AppLogger.info("MSALSessionProviderImpl", "User cancelled authentication")
        // Cancel and error share one path: primary action first, then the provider's parameters
        // are reset.
        sessionProvider.callback?.onPrimaryAction()
        MsalSessionProviderImpl.resetParameters(sessionProvider)
    }

    /**
     * Callback will be called when the authentication fails.
     */
    override fun onError(exception: MsalException) {
        AppLogger.warning("MSALSessionProviderImpl", "Authentication failed: $exception")
        sessionProvider.callback?.onPrimaryAction()
        MsalSessionProviderImpl.resetParameters(sessionProvider)
    }

    /**
     * Callback will be called when the authentication completes successfully and returns the result object.
     *
     * @param authenticationResult that was returned from the call.
     */
    override fun onSuccess(authenticationResult: IAuthenticationResult) {
        AppLogger.info("MSALSessionProviderImpl", "Interactive Authentication Successful")
        // The token is stored before the secondary action so that callback can already read it.
        sessionProvider.accessToken = authenticationResult.accessToken
        // Unlike cancel and error, success leaves the parameters in place.
        sessionProvider.callback?.onSecondaryAction()
    }
}
