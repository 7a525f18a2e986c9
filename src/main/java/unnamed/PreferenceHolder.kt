package unnamed

/**
 * The push (CNS) device ids as Firebase issues them: the FCM token, kept under both CNS device id
 * keys (messages and calls), read back for the server's registration and the diagnostics.
 */
class PreferenceHolder(preferences: PreferenceStore) : CnsDeviceIdStoreImpl(preferences) {

    /** The FCM token last stored; empty before one was issued. */
    val fcmToken: String
        get() = getCnsDeviceId()

    fun getDeviceId(): String = getCnsDeviceId()

    /** The push service type that the registration names next to the ids. */
    val rtcId: String
        get() = cnsServerType
}
