package unnamed

/**
 * Entity for keeping session cookie
 */
class SessionCookieHolder(private val sessionStore: TenantSettings) {
    /** Session cookie that the form login stored, read at each use (the holder is made at the app's start, before any sign-in) */
    val sessionCookie: String get() = sessionStore.sessionCookie.orEmpty()
}
