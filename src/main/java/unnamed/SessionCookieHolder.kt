package unnamed

/**
 * Entity for keeping session cookie
 */
class SessionCookieHolder(sessionStore: TenantSettings) {
    /** Session cookie (the form login stores it under the user name, as SessionStore.sessionCookie reads it) */
    val sessionCookie: String = sessionStore.userName.orEmpty()
}
