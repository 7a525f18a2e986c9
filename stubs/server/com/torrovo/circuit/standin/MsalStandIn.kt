/*
 * Stand-in for Microsoft's sign-in library MSAL (see README), which needs Microsoft's identity
 * service: a sign-in service, so not rebuilt. ShadowPublicClientApplication hands the app this
 * single-account client in place of the one PublicClientApplication.create makes from the app's
 * configuration. It signs the app's user (the email they signed in to the app with) in to that
 * user's Exchange Online account on the stand-in (Exchange.signIn), without a browser, and answers
 * what MsalSessionProviderImpl calls: the current account, interactive and silent tokens, sign-out.
 * Results reach the callbacks on the main thread, as MSAL posts them.
 */
package com.torrovo.circuit.standin

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.microsoft.identity.client.AcquireTokenParameters
import com.microsoft.identity.client.AcquireTokenSilentParameters
import com.microsoft.identity.client.AuthenticationCallback
import com.microsoft.identity.client.CurrentAccountResult
import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.ICurrentAccountResult
import com.microsoft.identity.client.IPublicClientApplication
import com.microsoft.identity.client.ISingleAccountPublicClientApplication
import com.microsoft.identity.client.Prompt
import com.microsoft.identity.client.PublicClientApplicationConfiguration
import com.microsoft.identity.client.SilentAuthenticationCallback
import com.microsoft.identity.client.exception.MsalClientException
import com.microsoft.identity.client.exception.MsalUiRequiredException
import java.util.Date
import java.util.UUID
import unnamed.IdentityStore
import unnamed.SharedPreferencesStore

class MsalStandIn(private val context: Context) : ISingleAccountPublicClientApplication {

    private class Account(private val username: String) : IAccount {
        override fun getId() = username
        override fun getAuthority() = "https://login.microsoftonline.com/${StandIn.model.tenantId}"
        override fun getUsername() = username
        override fun getTenantId() = StandIn.model.tenantId
        override fun getIdToken(): String? = null
        override fun getClaims(): Map<String, *> = mapOf("preferred_username" to username)
    }

    private class Result(private val token: String, private val account: IAccount, private val scopes: List<String>) : IAuthenticationResult {
        override fun getAccessToken() = token
        override fun getAuthorizationHeader() = "Bearer $token"
        override fun getAuthenticationScheme() = "Bearer"
        override fun getExpiresOn() = Date(System.currentTimeMillis() + 3_600_000)
        override fun getTenantId() = account.tenantId
        override fun getAccount() = account
        override fun getScope() = scopes.toTypedArray()
        override fun getCorrelationId(): UUID = UUID.randomUUID()
    }

    /** The signed-in account; none until an interactive sign-in, none again after sign-out. */
    @Volatile
    private var account: Account? = null

    private fun post(block: () -> Unit) = Handler(Looper.getMainLooper()).post(block)

    /** The app's user signs in to their Exchange account; an error when the tenant has none for them. */
    override fun acquireToken(parameters: AcquireTokenParameters) {
        val callback: AuthenticationCallback = parameters.callback
        val email = IdentityStore(SharedPreferencesStore(context.getSharedPreferences("circuit", Context.MODE_PRIVATE))).userName
        val token = email?.let { StandIn.model.exchange.signIn(it) }
        post {
            if (token == null) {
                callback.onError(MsalClientException("no_account_found", "No Exchange Online account for $email"))
            } else {
                val signedIn = Account(email).also { account = it }
                callback.onSuccess(Result(token, signedIn, parameters.scopes))
            }
        }
    }

    /** A new token for the signed-in account; UI required when it is not (or no longer) signed in. */
    override fun acquireTokenSilentAsync(parameters: AcquireTokenSilentParameters) {
        val callback: SilentAuthenticationCallback = parameters.callback
        val signedIn = account?.takeIf { it.username == parameters.account?.username }
        val token = signedIn?.let { StandIn.model.exchange.signIn(it.username) }
        post {
            if (signedIn == null || token == null) callback.onError(MsalUiRequiredException("no_account_found", "Sign in again"))
            else callback.onSuccess(Result(token, signedIn, parameters.scopes))
        }
    }

    override fun getCurrentAccount(): ICurrentAccountResult = CurrentAccountResult(account, null, false)

    override fun signOut(callback: ISingleAccountPublicClientApplication.SignOutCallback) {
        account = null
        post { callback.onSignOut() }
    }

    override fun signOut(): Boolean {
        account = null
        return true
    }

    // Not called by the app.
    override fun getCurrentAccountAsync(callback: ISingleAccountPublicClientApplication.CurrentAccountCallback) = unused()
    override fun signIn(activity: Activity, loginHint: String?, scopes: Array<String>, callback: AuthenticationCallback) = unused()
    override fun signIn(activity: Activity, loginHint: String?, scopes: Array<String>, prompt: Prompt?, callback: AuthenticationCallback) = unused()
    override fun signInAgain(activity: Activity, scopes: Array<String>, prompt: Prompt?, callback: AuthenticationCallback) = unused()
    override fun acquireTokenSilentAsync(scopes: Array<String>, authority: String, callback: SilentAuthenticationCallback) = unused()
    override fun acquireTokenSilent(scopes: Array<String>, authority: String): IAuthenticationResult = unused()
    override fun acquireToken(activity: Activity, scopes: Array<String>, callback: AuthenticationCallback) = unused()
    override fun acquireTokenSilent(parameters: AcquireTokenSilentParameters): IAuthenticationResult = unused()
    override fun acquireTokenWithDeviceCode(scopes: Array<String>, callback: IPublicClientApplication.DeviceCodeFlowCallback) = unused()
    override fun getConfiguration(): PublicClientApplicationConfiguration = unused()
    override fun isSharedDevice() = false

    private fun unused(): Nothing = throw UnsupportedOperationException("not used by the app")
}
