package unnamed

/**
 * The number that the user last chose as the immediate forwarding target, kept on the device.
 */
class ForwardingNumberStore(private val preferences: PreferenceStore) {

    /** The stored number; empty when none was chosen. */
    var forwardingNumber: String
        get() = preferences.getStringOrDefault(KEY_FORWARDING_NUMBER, "")
        set(value) = preferences.setString(KEY_FORWARDING_NUMBER, value)

    companion object {
        private const val KEY_FORWARDING_NUMBER = "forwardingNumber"
    }
}
