package unnamed

/**
 * The push handlers' cache of user and conversation JSON by id, so that a notification can name
 * its conversation and sender without asking the server again.
 */
interface ConversationCache {
    fun saveUserJson(userId: String, json: String)

    fun getUserJson(userId: String): String?

    fun saveConversationJson(conversationId: String, json: String)

    fun getConversationJson(conversationId: String): String?
}
