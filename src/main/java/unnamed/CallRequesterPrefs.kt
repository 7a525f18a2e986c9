/*
 * Wraps one preference store that the factory creates under a fixed name.
 */
package unnamed

class CallRequesterPrefs(preferenceStoreFactory: PreferenceStoreFactory) {

    val preference = preferenceStoreFactory.create("circuit_removed_from_call_requester")
}
