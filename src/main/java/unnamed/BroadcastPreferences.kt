package unnamed

/**
 * Provides preference store to save broadcast related preferences
 */
class BroadcastPreferences(preferenceStoreFactory: PreferenceStoreFactory) {
    /**
     * Provides [PreferenceStore] used to save broadcast feature related information
     */
    val broadcastStore: PreferenceStore = preferenceStoreFactory.create("broadcast_store")
}
