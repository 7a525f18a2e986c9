package unnamed

/**
 * The User-Agent that the app's HTTP requests carry.
 */
interface UserAgentInfo {
    fun getUserAgent(): String
}
