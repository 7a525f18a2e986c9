package unnamed

/**
 * Who the signed-in user is, kept in a key-value store: email, user and display name, phone
 * number and tenant.
 */
class IdentityStore(private val store: KeyValueStore) {
    var email: String?
        get() = store[EMAIL]
        set(value) = store.put(EMAIL, value)

    var userName: String?
        get() = store[USER_NAME]
        set(value) = store.put(USER_NAME, value)

    var displayName: String?
        get() = store[DISPLAY_NAME]
        set(value) = store.put(DISPLAY_NAME, value)

    var phoneNumber: String?
        get() = store[PHONE_NUMBER]
        set(value) = store.put(PHONE_NUMBER, value)

    var tenantId: String?
        get() = store[TENANT_ID]
        set(value) = store.put(TENANT_ID, value)

    private companion object {
        const val EMAIL = "identity.email"
        const val USER_NAME = "identity.userName"
        const val DISPLAY_NAME = "identity.displayName"
        const val PHONE_NUMBER = "identity.phoneNumber"
        const val TENANT_ID = "identity.tenantId"
    }
}
