package unnamed

/**
 * The addresses of the server the user signs in to, kept in a key-value store: the server's
 * URL, the SSO login URL and domain when the tenant signs in through SSO, and the kind of
 * support the tenant offers.
 */
class ServerConfigStore(private val store: KeyValueStore) {
    var hostUrl: String?
        get() = store[HOST_URL]
        set(value) = store.put(HOST_URL, value)

    var ssoUrl: String?
        get() = store[SSO_URL]
        set(value) = store.put(SSO_URL, value)

    var ssoDomain: String?
        get() = store[SSO_DOMAIN]
        set(value) = store.put(SSO_DOMAIN, value)

    var supportType: String?
        get() = store[SUPPORT_TYPE]
        set(value) = store.put(SUPPORT_TYPE, value)

    private companion object {
        const val HOST_URL = "server.hostUrl"
        const val SSO_URL = "server.ssoUrl"
        const val SSO_DOMAIN = "server.ssoDomain"
        const val SUPPORT_TYPE = "server.supportType"
    }
}
