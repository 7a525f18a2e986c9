/*
 * Reads guest user details from the preference store named "guest_data". Each getter reads the
 * store again on every access and defaults to an empty string.
 */
package unnamed

class GuestDataStore(storeFactory: PreferenceStoreFactory) {
    val store: PreferenceStore = storeFactory.create("guest_data")
    val userId: String? get() = store.getStringOrDefault("guest_user_id", "")
    val firstName: String get() = store.getStringOrDefault("guest_first_name", "")
    val lastName: String get() = store.getStringOrDefault("guest_last_name", "")
    val uri: String? get() = store.getStringOrDefault("guest_uri", "")
}
