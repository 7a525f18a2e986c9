package unnamed

/**
 * The JSON of the users and conversations that push notifications name, kept on the device so a
 * notification can be built before the server answers.
 */
interface ConversationCache {
    fun saveUserJson(userId: String, json: String)

    fun getUserJson(userId: String): String?

    fun saveConversationJson(conversationId: String, json: String)

    fun getConversationJson(conversationId: String): String?
}
