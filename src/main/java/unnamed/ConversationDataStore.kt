/*
 * Stores JSON strings by id in whichever preference store the caller passes; both store fields
 * come from the factory under the same name.
 */
package unnamed

class ConversationDataStore(storeFactory: PreferenceStoreFactory) {

    var primaryStore: PreferenceStore = storeFactory.create("push_notifications_conversations_data")
    var secondaryStore: PreferenceStore = storeFactory.create("push_notifications_conversations_data")

    fun readJson(id: String, store: PreferenceStore): String? {
        return store.getStringOrNull(id)
    }

    fun writeJson(id: String, json: String, store: PreferenceStore) {
        // An existing non-empty value is removed before the new string is set.
        if (!readJson(id, store).isNullOrEmpty()) {
            store.remove(id)
        }
        store.setString(id, json)
    }

}
