package unnamed

/**
 * Two preference stores that hold cached JSON by key: [SharedPrefsJsonStore] keeps conversations
 * in the primary store and users in the secondary one.
 */
class JsonCacheStores(val primaryStore: PreferenceStore, val secondaryStore: PreferenceStore) {

    fun writeJson(key: String, json: String, store: PreferenceStore) = store.putString(key, json)

    fun readJson(key: String, store: PreferenceStore): String? = store.getStringOrNull(key)
}
