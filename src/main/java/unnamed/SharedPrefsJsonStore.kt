/*
 * Implements ConversationCache with raw JSON keyed by id in JsonCacheStores: user JSON goes to the
 * secondary store and conversation JSON to the primary store. Because the stores are separate, a
 * user id cannot overwrite a conversation entry with the same key.
 */
package unnamed

class SharedPrefsJsonStore(val sharedPreferences: JsonCacheStores) : ConversationCache {

    override fun saveUserJson(userId: String, json: String) = sharedPreferences.writeJson(userId, json, sharedPreferences.secondaryStore)

    override fun getUserJson(userId: String): String? = sharedPreferences.readJson(userId, sharedPreferences.secondaryStore)

    override fun saveConversationJson(conversationId: String, json: String) = sharedPreferences.writeJson(conversationId, json, sharedPreferences.primaryStore)

    override fun getConversationJson(conversationId: String): String? = sharedPreferences.readJson(conversationId, sharedPreferences.primaryStore)
}
