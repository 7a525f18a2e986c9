package unnamed

/**
 * Implementations expose one read-only, non-null user agent value.
 */
interface UserAgentProvider {
    /**
     * The user agent string.
     */
    val userAgent: String
}
