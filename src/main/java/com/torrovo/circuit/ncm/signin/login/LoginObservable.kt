/*
 * Bundles what a login needs: the session store, the client factory, the cookie handler, the
 * network manager and the feature checker. It also defines the login result type that the login
 * functions emit.
 */
package com.torrovo.circuit.ncm.signin.login

import unnamed.FeatureChecker
import unnamed.InteractorProvider
import unnamed.NetworkManager
import unnamed.TenantSettings
import unnamed.WebViewCookieHandler

class LoginObservable(
    val sessionStore: TenantSettings,
    val httpclientFactory: InteractorProvider,
    val circuitCookieHandler: WebViewCookieHandler,
    val networkManager: NetworkManager,
    val featureChecker: FeatureChecker
) {
    /** The session settings that a login fills in (the user name, password and device trust). */
    val userConfig: TenantSettings get() = sessionStore

    /** The client the login requests go through. */
    val xmppManagerProxy: InteractorProvider get() = httpclientFactory

    /**
     * Each subclass fixes its own LoginResultType, so consumers can branch on type without type
     * checks.
     */
    sealed class LoginResult(val type: LoginResultType) {
        /**
         * A single shared instance, since a not-started result carries no data.
         */
        object NotStarted : LoginObservable.LoginResult(LoginResultType.NOT_STARTED)
        class SuccessResult(val value: String, val credentials: String) : LoginObservable.LoginResult(LoginResultType.SUCCESS)
        class ErrorResult(val errorResId: String) : LoginObservable.LoginResult(LoginResultType.ERROR) {
            /**
             * Returns the resource key itself, not resolved text.
             */
            val message: String get() = errorResId
        }
    }

    enum class LoginResultType {
        SUCCESS,
        ERROR,
        NOT_STARTED
    }
}
