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

    /** The device id registered for calls (VoIP) before the next token replaces it. */
    val rtcId: String
        get() = preferences.getStringOrDefault(CNS_DEVICE_ID_VOIP_KEY, "")
}
