package unnamed

/** The SSO sign-in screen as the probe of the server's SSO login reports to it. */
interface SsoLoginCallbacks {
    /** The sign-in failed; [errorKey] names the error's string resource (e.g. res_auth_ServiceException). */
    fun notifyLoginError(errorKey: String)

    /** The probe's error, shown the way a failed sign-in is. */
    fun showError(errorKey: String) = notifyLoginError(errorKey)
}
