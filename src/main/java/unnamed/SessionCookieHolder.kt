package unnamed

/**
 * Entity for keeping session cookie
 */
class SessionCookieHolder(sessionStore: TenantSettings) {
    /** Session cookie*/
    val sessionCookie: String = sessionStore.sessionId.orEmpty()
}
