package unnamed

/**
 * Entity for keeping session cookie
 */
class SessionCookieHolder(sessionStore: TenantSettings) {
    /** Session cookie that the form login stored */
    val sessionCookie: String = sessionStore.sessionCookie.orEmpty()
}
