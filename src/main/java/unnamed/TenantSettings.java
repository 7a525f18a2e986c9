package unnamed;

import androidx.lifecycle.LiveData;

import java.util.Map;

/**
 * Tenant, session, device, token and user preference values behind one interface.
 */
public interface TenantSettings {

    /**
     * The cookie with the tokens, the tokens and the session each have their own reset call, so callers can clear one
     * without the others.
     */
    void clearCookieAndTokens();

    void resetTokens();

    void clearSession();

    Map<String, String> getSettings();

    String getTenantId();

    void setTenantId(String tenantId);

    String getSessionId();

    void setSessionId(String sessionId);

    String getDeviceId();

    void setDeviceId(String deviceId);

    boolean isDebugLogsEnabled();

    void setDeviceRegistered(boolean deviceRegistered);

    String getAccessToken();

    /** The headers that authenticate a media request with the session (the session cookie). */
    Map<String, String> getSessionHeaders();

    boolean isTokenValid();

    boolean isLoggedIn();

    /**
     * Login state as LiveData for observers. isLoggedIn reads the current value directly.
     */
    LiveData<Boolean> observeLoginState();

    String getRefreshTokenValue();

    void setRefreshToken(String refreshToken);

    boolean isLibjingleLogEnabled();

    void setHasNewSpaceContent(boolean hasNewContent);

    boolean isAutoLogin();

    void setAutoLogin(boolean autoLogin);

    boolean isRememberMe();

    void setRememberMe(boolean rememberMe);

    boolean isRegistered();

    String getDisplayName();

    void setDisplayName(String displayName);

    String getUserName();

    void setUserName(String userName);

    String getPhoneNumber();

    void setPhoneNumber(String phoneNumber);

    void setEmail(String email);

    /** The user name the form login sends: the email the user signs in with ({@link #setUserName}). */
    String getLoginUserId();

    /** The password the form login sends, kept from the sign-in screen until the login runs. */
    String getLoginToken();

    void setLoginToken(String loginToken);

    /** The session cookie (connect.sess) that a form login received. */
    String getSessionCookie();

    void setSessionCookie(String sessionCookie);

    boolean isLocked();

    void setLocked(boolean locked);

    boolean isVerified();

    void setDebugLogsEnabled(boolean enabled);

    boolean isSoundEnabled();

    void setSoundEnabled(boolean soundEnable);

    boolean isSsoSignIn();

    void setLibjingleLogEnabled(boolean enabled);

    boolean isTrusted();

    void setSsoSignIn(boolean ssoSignIn);

    /** The company login (SSO) provider the user signs in with; null for a password sign-in. */
    String getProviderValue();

    void setProviderValue(String providerValue);

    /**
     * The address of the server the session is with, or null when none is set.
     */
    String getServerAddress();
}
