/*
 * Stand-in for the app's server (part of the JS engine stand-in, see README): the server's state
 * in memory, read at start from stubs/server/standin-data.json. Users with passwords, their
 * sessions, conversations with their items, call history, spaces and settings.
 */
package com.torrovo.circuit.standin

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong

class ServerModel(data: JsonObject) {

    class User(val json: JsonObject, val password: String) {
        val userId: String get() = json["userId"].asString
        val email: String get() = json["emailAddress"].asString
    }

    class StoredFile(val mimeType: String, val content: ByteArray)

    class Item(val json: JsonObject) {
        val itemId: String get() = json["itemId"].asString
        val creationTime: Long get() = json["creationTime"].asLong
    }

    class Conversation(val json: JsonObject, val participants: MutableList<String>, val items: MutableList<Item>) {
        val convId: String get() = json["convId"].asString
        val lastItemTime: Long get() = items.maxOfOrNull { it.creationTime } ?: json["creationTime"].asLong
    }

    val tenantId: String = data["tenantId"].asString
    val users = LinkedHashMap<String, User>()
    val conversations = LinkedHashMap<String, Conversation>()
    val callHistory = ArrayList<JsonObject>()
    val spaces = ArrayList<JsonObject>()
    val settings: JsonObject = data.getAsJsonObject("settings") ?: JsonObject()
    /** Files the HTTPS stand-in serves (/fileapi, /avatar), by file id. */
    val files = java.util.concurrent.ConcurrentHashMap<String, StoredFile>()
    /** User ids for which a password reset mail was requested. */
    val passwordResetRequests: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())
    /** session token → user id, issued by a sign-in with the right password */
    private val sessions = HashMap<String, String>()
    private val clock = AtomicLong(System.currentTimeMillis())

    init {
        data.getAsJsonArray("users").forEach { e ->
            val o = e.asJsonObject.deepCopy()
            val password = o.remove("password").asString
            o.addProperty("displayName", "${o["firstName"].asString} ${o["lastName"].asString}")
            o.addProperty("tenantId", tenantId)
            o.addProperty("userType", "REGULAR")
            o.addProperty("userState", "ACTIVE")
            users[o["userId"].asString] = User(o, password)
        }
        data.getAsJsonArray("conversations").forEach { e ->
            val o = e.asJsonObject.deepCopy()
            val participants = o.remove("participants").asJsonArray.map { it.asString }.toMutableList()
            val items = o.remove("items").asJsonArray.map { Item(itemJson(o["convId"].asString, it.asJsonObject)) }.toMutableList()
            conversations[o["convId"].asString] = Conversation(o, participants, items)
        }
        data.getAsJsonArray("callHistory")?.forEach { callHistory.add(it.asJsonObject) }
        data.getAsJsonArray("spaces")?.forEach { spaces.add(it.asJsonObject) }
    }

    private fun itemJson(convId: String, o: JsonObject): JsonObject = JsonObject().apply {
        addProperty("itemId", o["itemId"].asString)
        addProperty("convId", convId)
        addProperty("type", "TEXT")
        addProperty("creatorId", o["creatorId"].asString)
        addProperty("creationTime", o["creationTime"].asLong)
        addProperty("modificationTime", o["creationTime"].asLong)
        add("text", JsonObject().apply {
            addProperty("content", o["text"].asString)
            addProperty("state", "CREATED")
        })
    }

    fun now(): Long = clock.incrementAndGet()

    fun userByEmail(email: String): User? = users.values.firstOrNull { it.email.equals(email, ignoreCase = true) }

    /**
     * Signs in with email (or user id) and password: a new session token, or null when either is
     * wrong.
     */
    @Synchronized
    fun signIn(login: String, password: String): String? {
        val user = userByEmail(login) ?: users[login] ?: return null
        if (user.password != password) return null
        val token = UUID.randomUUID().toString()
        sessions[token] = user.userId
        return token
    }

    @Synchronized
    fun sessionUser(token: String?): User? = sessions[token]?.let { users[it] }

    @Synchronized
    fun endSession(token: String?) {
        sessions.remove(token)
    }

    /** The user's conversations, the one with the newest item first. */
    fun conversationsOf(userId: String): List<Conversation> =
        conversations.values.filter { userId in it.participants }.sortedByDescending { it.lastItemTime }

    /** A conversation as the client reads it (net.mirivio.protobuf Conversation). */
    fun conversationJson(c: Conversation, localUserId: String): JsonObject = c.json.deepCopy().apply {
        add("participants", JsonArray().apply {
            c.participants.forEach { p -> add(JsonObject().apply { addProperty("userId", p) }) }
        })
        c.items.maxByOrNull { it.creationTime }?.let { add("topLevelItem", it.json) }
        addProperty("lastItemModificationTime", c.lastItemTime)
        addProperty("modificationTime", c.lastItemTime)
        if (c.json["type"].asString == "DIRECT") {
            c.participants.firstOrNull { it != localUserId }?.let { peer -> users[peer]?.let { add("peerUser", it.json) } }
        }
    }

    /** Adds a text item to the conversation: the new item. */
    @Synchronized
    fun addTextItem(convId: String, creatorId: String, content: String): Item? {
        val c = conversations[convId] ?: return null
        val raw = JsonObject().apply {
            addProperty("itemId", "i-" + UUID.randomUUID())
            addProperty("creatorId", creatorId)
            addProperty("creationTime", now())
            addProperty("text", content)
        }
        return Item(itemJson(convId, raw)).also { c.items.add(it) }
    }

    companion object {
        /** The data file: the standin.data system property, else stubs/server/standin-data.json. */
        fun load(): ServerModel {
            val file = File(System.getProperty("standin.data", "stubs/server/standin-data.json"))
            return ServerModel(JsonParser.parseString(file.readText()).asJsonObject)
        }

        val gson = Gson()
    }
}
