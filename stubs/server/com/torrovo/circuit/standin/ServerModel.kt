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

    class User(val json: JsonObject, var password: String) {
        val userId: String get() = json["userId"].asString
        val email: String get() = json["emailAddress"].asString
    }

    class Item(val json: JsonObject) {
        val itemId: String get() = json["itemId"].asString
        val creationTime: Long get() = json["creationTime"].asLong
        /** The thread's first item, or null for a thread (top-level item) itself */
        val parentItemId: String? get() = json["parentItemId"]?.takeIf { !it.isJsonNull }?.asString
        val text: JsonObject get() = json.getAsJsonObject("text")
        /** Users who flagged the item (a flag is the user's own mark) */
        val flaggedBy = HashSet<String>()
    }

    class Conversation(val json: JsonObject, val participants: MutableList<String>, val items: MutableList<Item>) {
        val convId: String get() = json["convId"].asString
        val lastItemTime: Long get() = items.maxOfOrNull { it.creationTime } ?: json["creationTime"].asLong
    }

    val tenantId: String = data["tenantId"].asString
    val users = LinkedHashMap<String, User>()
    val conversations = LinkedHashMap<String, Conversation>()
    val callHistory = ArrayList<JsonObject>()
    /** spaces, their members, topics, replies, likes, pins and files (SpaceStore.kt) */
    val spaces: SpaceStore by lazy { SpaceStore(this, data.getAsJsonArray("spaces")) }
    val settings: JsonObject = data.getAsJsonObject("settings") ?: JsonObject()
    /** Each user's favorites, mutes and labels */
    val people = PeopleState()

    /** the "telephony" part of the data file, read by TelephonyModel */
    val telephonyData: JsonObject = data.getAsJsonObject("telephony") ?: JsonObject()

    /** Files the HTTPS stand-in serves (/fileapi, /avatar), by file id. */
    val files = LinkedHashMap<String, Pair<JsonObject, ByteArray>>()
    /** User ids for which a password reset mail was requested. */
    val passwordResetRequests: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())
    /** session token → user id, issued by a sign-in with the right password */
    private val sessions = HashMap<String, String>()
    private val clock = AtomicLong(System.currentTimeMillis())

    init {
        data.getAsJsonArray("users").forEach { e ->
            val o = e.asJsonObject.deepCopy()
            // an SSO user's password is the identity provider's; the server's is one nobody knows
            val password = o.remove("password")?.asString ?: UUID.randomUUID().toString()
            // the user's own labels (label id → text), which the user puts on conversations and spaces
            o.remove("labels")?.asJsonObject?.let { l -> people.labels[o["userId"].asString] = l.entrySet().associateTo(LinkedHashMap()) { it.key to it.value.asString } }
            o.addProperty("displayName", "${o["firstName"].asString} ${o["lastName"].asString}")
            o.addProperty("tenantId", tenantId)
            o.addProperty("userType", "REGULAR")
            o.addProperty("userState", "ACTIVE")
            // a user who signs in through a company login (SSO) has no password sign-in
            o.addProperty("loginWithCredentialsEnabled", !o.has("ssoProvider"))
            // Every user has a presence on the server; signed-out users show as offline.
            if (!o.has("userPresenceState")) o.add("userPresenceState", JsonObject().apply {
                addProperty("userId", o["userId"].asString); addProperty("state", "OFFLINE")
            })
            users[o["userId"].asString] = User(o, password)
        }
        data.getAsJsonArray("conversations").forEach { e ->
            val o = e.asJsonObject.deepCopy()
            val participants = o.remove("participants").asJsonArray.map { it.asString }.toMutableList()
            val items = o.remove("items").asJsonArray.map { Item(itemJson(o["convId"].asString, it.asJsonObject)) }.toMutableList()
            conversations[o["convId"].asString] = Conversation(o, participants, items)
        }
        data.getAsJsonArray("callHistory")?.forEach { callHistory.add(it.asJsonObject) }
    }

    /** The company login's identity provider (IdentityProvider.kt) */
    val identityProvider = IdentityProvider(data.getAsJsonObject("identityProvider") ?: JsonObject())

    /** The calls, guest links and meeting-room devices (Calls.kt) */
    val calls = CallRegistry(this, data)

    /** Exchange Online's accounts, which the Graph stand-in answers from (Exchange.kt) */
    val exchange = Exchange(data.getAsJsonObject("exchange") ?: JsonObject())

    private fun itemJson(convId: String, o: JsonObject): JsonObject = JsonObject().apply {
        addProperty("itemId", o["itemId"].asString)
        addProperty("convId", convId)
        addProperty("type", "TEXT")
        addProperty("creatorId", o["creatorId"].asString)
        addProperty("creationTime", o["creationTime"].asLong)
        addProperty("modificationTime", o["creationTime"].asLong)
        o["parentItemId"]?.let { add("parentItemId", it) }
        add("text", JsonObject().apply {
            addProperty("content", o["text"].asString)
            o["subject"]?.let { add("subject", it) }
            addProperty("state", "CREATED")
            add("likedByUsers", JsonArray())
        })
        o["attachments"]?.let { add("attachments", it) }
        // As the SDK hands items on: the images, videos and audios among the attachments, listed apart too.
        for ((list, kind) in listOf("images" to "image/", "videos" to "video/", "audios" to "audio/")) {
            val of = o["attachments"]?.asJsonArray?.filter { it.asJsonObject["mimeType"]?.asString.orEmpty().startsWith(kind) }.orEmpty()
            if (of.isNotEmpty()) add(list, JsonArray().apply { of.forEach { add(it) } })
        }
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

    /** A new session of [user], opened by the company login (SSO) that the user passed. */
    @Synchronized
    fun openSession(user: User): String = UUID.randomUUID().toString().also { sessions[it] = user.userId }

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
        // The other participants' names, as the SDK gives them for titles and avatars.
        val others = c.participants.filter { it != localUserId }.mapNotNull { users[it]?.json }
        addProperty("participantFirstNames", others.joinToString(", ") { it["firstName"].asString })
        addProperty("participantFullNames", others.joinToString(", ") { it["displayName"].asString })
        addProperty("modificationTime", c.lastItemTime)
        calls.callOf(c.convId)?.let { add("call", calls.callJson(it, localUserId)); addProperty("rtcSessionId", it.callId) }
        if (c.json["type"].asString == "DIRECT") {
            c.participants.firstOrNull { it != localUserId }?.let { peer -> users[peer]?.let { add("peerUser", it.json) } }
        }
        people.decorate(this, c.convId, localUserId)
    }

    /**
     * Adds a text item to the conversation: the new item. With parentId it is a reply in that
     * item's thread; attachments are the uploaded files' metadata (fileId, fileName, mimeType, size).
     */
    @Synchronized
    fun addTextItem(convId: String, creatorId: String, content: String, parentId: String? = null,
                    subject: String? = null, attachments: JsonArray? = null): Item? {
        val c = conversations[convId] ?: return null
        if (parentId != null && c.items.none { it.itemId == parentId }) return null
        val raw = JsonObject().apply {
            addProperty("itemId", "i-" + UUID.randomUUID())
            addProperty("creatorId", creatorId)
            addProperty("creationTime", now())
            addProperty("text", content)
            parentId?.let { addProperty("parentItemId", it) }
            subject?.let { addProperty("subject", it) }
            attachments?.takeIf { it.size() > 0 }?.let { a ->
                add("attachments", JsonArray().apply {
                    a.forEach { f ->
                        add(f.asJsonObject.deepCopy().apply {
                            addProperty("convId", convId)
                            // An uploaded file is served where the server keeps it.
                            val stored = get("fileId")?.takeIf { it.isJsonPrimitive }?.let { files[it.asString]?.first }
                            if (stored != null && get("uri") == null) add("uri", stored["uri"])
                            stored?.addProperty("convId", convId)
                            // A photo's thumbnail: uploaded for the same item under the prefixed name.
                            val thumbnailName = "tHuMbNaIl___" + stored?.get("fileName")?.asString
                            files.values.map { it.first }.firstOrNull {
                                it["uploadItemId"] != null && it["uploadItemId"] == stored?.get("uploadItemId") && it["fileName"].asString == thumbnailName
                            }?.let { add("thumbnail", it.deepCopy()) }
                        })
                    }
                })
            }
        }
        val item = Item(itemJson(convId, raw))
        item.json.getAsJsonArray("attachments")?.forEach { it.asJsonObject.addProperty("itemId", item.itemId) }
        return item.also { c.items.add(it); PushStandIn.itemAdded(this, c, it) }
    }

    fun item(convId: String, itemId: String): Item? = conversations[convId]?.items?.firstOrNull { it.itemId == itemId }

    /** The thread as the client reads it: the top-level item with its replies as comments. */
    fun threadJson(c: Conversation, top: Item, userId: String): JsonObject = itemJsonFor(top, userId).apply {
        val replies = c.items.filter { it.parentItemId == top.itemId }.sortedBy { it.creationTime }
        add("comments", JsonArray().apply { replies.forEach { add(itemJsonFor(it, userId)) } })
        addProperty("latestReplyTime", replies.lastOrNull()?.creationTime ?: top.creationTime)
    }

    /** An item as one user sees it (isFlagged is that user's flag). */
    fun itemJsonFor(item: Item, userId: String): JsonObject = item.json.deepCopy().apply {
        addProperty("isFlagged", userId in item.flaggedBy)
        addProperty("sentByMe", this["creatorId"].asString == userId)
        users[this["creatorId"].asString]?.let { add("creator", it.json) }
        // The thread an item belongs to: a top-level item is its own thread's parent.
        addProperty("threadId", item.parentItemId ?: item.itemId)
        addProperty("isParent", item.parentItemId == null)
    }

    /** The conversation's threads, newest thread first, optionally only those created before [before]. */
    fun threads(c: Conversation, before: Long = Long.MAX_VALUE): List<Item> =
        c.items.filter { it.parentItemId == null && it.creationTime < before }.sortedByDescending { it.creationTime }

    /** conversation id → users typing in it now */
    private val typing = HashMap<String, MutableSet<String>>()

    @Synchronized
    fun setTyping(convId: String, userId: String, isTyping: Boolean) {
        val users = typing.getOrPut(convId) { HashSet() }
        if (isTyping) users.add(userId) else users.remove(userId)
    }

    @Synchronized
    fun typingUsers(convId: String): Set<String> = typing[convId]?.toSet().orEmpty()

    /** Stores an uploaded file of a conversation: its metadata (fileId, fileName, mimeType, size). */
    @Synchronized
    fun storeFile(convId: String, fileName: String, mimeType: String, content: ByteArray): JsonObject {
        val fileId = "f-" + UUID.randomUUID()
        val meta = JsonObject().apply {
            addProperty("fileId", fileId)
            addProperty("fileName", fileName)
            addProperty("mimeType", mimeType)
            addProperty("size", content.size.toLong())
            addProperty("convId", convId)
            // Where the HTTP side serves it.
            addProperty("uri", StandInHttpServer.fileUri(fileId))
        }
        files[fileId] = meta to content
        return meta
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
