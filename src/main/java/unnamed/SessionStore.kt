package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.net.URI

/**
 * The session and the signed-in user's settings, kept in the key-value stores so that they
 * survive a restart: the session itself and the user's flags in [store], the server's
 * addresses in [serverConfig], who the user is in [identity]. A session is open while it has a
 * session id (the session cookie).
 *
 * Some of TenantSettings' names stand for one value, as their callers use them: debug logging
 * (isDebugLogsEnabled, setDebugLogsEnabled, isVerified: the log settings, the PDF and web views' debugging, the JS
 * console), the WebRTC (libjingle) log (isLibjingleLogEnabled, setLibjingleLogEnabled: the log
 * settings), an SSO sign-in (set/isSsoSignIn, isTrusted: the SSO and password logins,
 * CircuitHttpClient's login) and new content in spaces (set/isLocked, setHasNewSpaceContent: the
 * registration's newSpaceContentAvailable, the spaces' red dot).
 */
class SessionStore(
    private val store: KeyValueStore,
    private val serverConfig: ServerConfigStore,
    private val identity: IdentityStore
) : TenantSettings {

    private val loginState = MutableLiveData(isLoggedIn())

    /** The JSON of the user the JS SDK last logged on. */
    var loggedOnUser: String?
        get() = store[LOGGED_ON_USER]
        set(value) = store.put(LOGGED_ON_USER, value)

    val supportType: String? get() = serverConfig.supportType

    /** The address of the server the session is with. */
    var serverUrl: String?
        get() = serverConfig.hostUrl
        set(value) {
            serverConfig.hostUrl = value
        }

    override fun getServerAddress(): String? = serverConfig.hostUrl

    override fun getSessionCookie(): String? = store[SESSION_COOKIE]

    override fun setSessionCookie(sessionCookie: String?) = store.put(SESSION_COOKIE, sessionCookie)

    override fun getLoginUserId(): String? = getUserName()

    override fun getLoginToken(): String? = store[LOGIN_TOKEN]

    override fun setLoginToken(loginToken: String?) = store.put(LOGIN_TOKEN, loginToken)

    /**
     * Drops the traces of a session the server no longer takes (its cookie and tokens), keeping
     * what a new login needs: the server, the user, the sign-in kind and provider, the session
     * and device ids (CircuitHttpClient.login reads them right after).
     */
    override fun clearCookieAndTokens() {
        setSessionCookie(null)
        resetTokens()
    }

    override fun resetTokens() {
        store.put(ACCESS_TOKEN, null)
        store.put(REFRESH_TOKEN, null)
    }

    override fun clearSession() {
        setSessionId(null)
        resetTokens()
    }

    /** The session cookie as the header that authenticates a media request. */
    override fun getSessionHeaders(): Map<String, String> =
        sessionCookie?.let { mapOf("Cookie" to it) } ?: emptyMap()

    override fun getSettings(): Map<String, String> {
        val settings = HashMap<String, String>()
        for (key in SETTING_KEYS) {
            store[key]?.let { settings[key] = it }
        }
        return settings
    }

    override fun getTenantId(): String? = identity.tenantId

    override fun setTenantId(tenantId: String?) {
        identity.tenantId = tenantId
    }

    override fun getSessionId(): String? = store[SESSION_ID]

    /** A non-empty session id opens the session and ends a pending login request. */
    override fun setSessionId(sessionId: String?) {
        store.put(SESSION_ID, sessionId)
        if (!sessionId.isNullOrEmpty()) {
            setFlag(SESSION_EXPIRED, false)
            setFlag(LOGIN_REQUESTED, false)
        }
        loginState.postValue(!sessionId.isNullOrEmpty())
    }

    override fun getDeviceId(): String? = store[DEVICE_ID]

    override fun setDeviceId(deviceId: String?) = store.put(DEVICE_ID, deviceId)

    override fun isDebugLogsEnabled(): Boolean = flag(DEBUG_LOGS)

    override fun getProviderValue(): String? = store[PROVIDER]

    override fun setProviderValue(providerValue: String?) = store.put(PROVIDER, providerValue)

    override fun setDeviceRegistered(deviceRegistered: Boolean) = setFlag(DEVICE_REGISTERED, deviceRegistered)

    override fun getAccessToken(): String? = store[ACCESS_TOKEN]

    fun setAccessToken(accessToken: String?) = store.put(ACCESS_TOKEN, accessToken)

    override fun isTokenValid(): Boolean = !getAccessToken().isNullOrEmpty()

    override fun isLoggedIn(): Boolean = !getSessionId().isNullOrEmpty()

    override fun observeLoginState(): LiveData<Boolean> = loginState

    override fun getRefreshTokenValue(): String? = store[REFRESH_TOKEN]

    override fun setRefreshToken(refreshToken: String?) = store.put(REFRESH_TOKEN, refreshToken)

    override fun isLibjingleLogEnabled(): Boolean = flag(LIBJINGLE_LOG)

    override fun setHasNewSpaceContent(hasNewContent: Boolean) = setFlag(NEW_SPACE_CONTENT, hasNewContent)

    /** True while the user must sign in again: the flag is set or no session is stored (as the splash reads it). */
    override fun isAutoLogin(): Boolean = flag(AUTO_LOGIN) || !isLoggedIn()

    override fun setAutoLogin(autoLogin: Boolean) = setFlag(AUTO_LOGIN, autoLogin)

    override fun isRememberMe(): Boolean = flag(REMEMBER_ME)

    override fun setRememberMe(rememberMe: Boolean) = setFlag(REMEMBER_ME, rememberMe)

    /** Registered: signed in with a session on this device. */
    override fun isRegistered(): Boolean = isLoggedIn() && flag(DEVICE_REGISTERED)

    override fun getDisplayName(): String? = identity.displayName

    override fun setDisplayName(displayName: String?) {
        identity.displayName = displayName
    }

    override fun getUserName(): String? = identity.userName

    override fun setUserName(userName: String?) {
        identity.userName = userName
    }

    override fun getPhoneNumber(): String? = identity.phoneNumber

    override fun setPhoneNumber(phoneNumber: String?) {
        identity.phoneNumber = phoneNumber
    }

    override fun setEmail(email: String?) {
        identity.email = email
    }

    fun getUserEmail(): String? = identity.email

    override fun isLocked(): Boolean = flag(NEW_SPACE_CONTENT)

    override fun setLocked(locked: Boolean) = setFlag(NEW_SPACE_CONTENT, locked)

    override fun isVerified(): Boolean = flag(DEBUG_LOGS)

    override fun setDebugLogsEnabled(enabled: Boolean) = setFlag(DEBUG_LOGS, enabled)

    override fun isSoundEnabled(): Boolean = flag(SOUND_ENABLED, true)

    override fun setSoundEnabled(soundEnable: Boolean) = setFlag(SOUND_ENABLED, soundEnable)

    override fun isSsoSignIn(): Boolean = flag(SSO_LOGIN)

    override fun setLibjingleLogEnabled(enabled: Boolean) = setFlag(LIBJINGLE_LOG, enabled)

    override fun isTrusted(): Boolean = flag(SSO_LOGIN)

    override fun setSsoSignIn(ssoSignIn: Boolean) = setFlag(SSO_LOGIN, ssoSignIn)

    fun getHostUrl(): String? = serverConfig.hostUrl

    /** The host name of the server's address, or null when none is set. */
    fun getServerHost(): String? = serverConfig.hostUrl?.let { url ->
        runCatching { URI(if (url.contains("://")) url else "https://$url").host }.getOrNull()
    }

    fun getSsoUrl(): String? = serverConfig.ssoUrl

    fun getSsoDomain(): String? = serverConfig.ssoDomain

    fun isSsoLogin(): Boolean = !serverConfig.ssoUrl.isNullOrEmpty()

    fun isLoginRequested(): Boolean = flag(LOGIN_REQUESTED)

    fun isLoggedOut(): Boolean = !isLoggedIn()

    fun isSessionExpired(): Boolean = flag(SESSION_EXPIRED)

    /** The session is given up: its id and tokens are dropped. */
    fun resetSession() = clearSession()

    /** The server closed the session: it is dropped and marked expired. */
    fun closeSession() {
        clearSession()
        setFlag(SESSION_EXPIRED, true)
    }

    /** The session is dropped and a new SSO login is requested. */
    fun prepareSsoRelogin() {
        clearSession()
        setFlag(LOGIN_REQUESTED, true)
    }

    fun isFirstLaunch(): Boolean = flag(FIRST_LAUNCH, true)

    fun setFirstLaunch(firstLaunch: Boolean) = setFlag(FIRST_LAUNCH, firstLaunch)

    fun isSafetyNoticeAccepted(): Boolean = flag(SAFETY_NOTICE_ACCEPTED)

    fun acceptSafetyNotice() = setFlag(SAFETY_NOTICE_ACCEPTED, true)

    private fun flag(key: String, default: Boolean = false): Boolean = store[key]?.toBoolean() ?: default

    private fun setFlag(key: String, value: Boolean) = store.put(key, value.toString())

    companion object {
        private const val LOGGED_ON_USER = "session.loggedOnUser"
        private const val SESSION_ID = "session.id"
        private const val SESSION_COOKIE = "session.cookie"
        private const val LOGIN_TOKEN = "session.loginToken"
        private const val SESSION_EXPIRED = "session.expired"
        private const val LOGIN_REQUESTED = "session.loginRequested"
        private const val ACCESS_TOKEN = "session.accessToken"
        private const val REFRESH_TOKEN = "session.refreshToken"
        private const val DEVICE_ID = "device.id"
        private const val PROVIDER = "session.provider"
        private const val DEVICE_REGISTERED = "device.registered"
        private const val AUTO_LOGIN = "settings.autoLogin"
        private const val REMEMBER_ME = "settings.rememberMe"
        // Flags that the callers read and write under other names (see the class comment).
        private const val NEW_SPACE_CONTENT = "settings.newSpaceContent"
        private const val DEBUG_LOGS = "settings.debugLogs"
        private const val SOUND_ENABLED = "settings.soundEnabled"
        private const val LIBJINGLE_LOG = "settings.libjingleLog"
        private const val SSO_LOGIN = "settings.ssoLogin"
        private const val FIRST_LAUNCH = "settings.firstLaunch"
        private const val SAFETY_NOTICE_ACCEPTED = "settings.safetyNoticeAccepted"

        private val SETTING_KEYS = listOf(
            LIBJINGLE_LOG, AUTO_LOGIN, REMEMBER_ME, NEW_SPACE_CONTENT, DEBUG_LOGS, SOUND_ENABLED,
            SSO_LOGIN, FIRST_LAUNCH, SAFETY_NOTICE_ACCEPTED
        )
    }
}
