/*
 * Stand-in for the server side of the settings area's services (see README): the activity stream
 * (mentions of the signed-in user, computed from the conversations' items), the circuit-lab
 * feature flags and the push device registrations, the guest links' check (for the calendar's
 * meetings) and the server's maintenance window (settings.maintenance of the data file). Their state lives beside the ServerModel it is computed from and starts over with it.
 */
package com.torrovo.circuit.standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.torrovo.circuit.standin.StandInEngine.Call
import com.torrovo.circuit.standin.StandInEngine.Reply
import java.util.WeakHashMap

object SettingsStandIn {

    /** Per server model: user id → ids of the activity items the user has read. */
    private val reads = WeakHashMap<ServerModel, HashMap<String, MutableSet<String>>>()
    /** Per server model: user id → feature flags the user has set. */
    private val features = WeakHashMap<ServerModel, HashMap<String, MutableMap<String, Boolean>>>()

    private fun readSet(model: ServerModel, userId: String): MutableSet<String> =
        synchronized(reads) { reads.getOrPut(model) { HashMap() }.getOrPut(userId) { HashSet() } }

    fun featureFlags(model: ServerModel, userId: String): MutableMap<String, Boolean> =
        synchronized(features) { features.getOrPut(model) { HashMap() }.getOrPut(userId) { HashMap() } }

    /**
     * The user's activity stream, newest first: one MENTION item for each message by someone else
     * that names the user as "@FirstName" in a conversation the user is in.
     */
    fun activities(model: ServerModel, user: ServerModel.User): List<JsonObject> {
        val tag = "@" + user.json["firstName"].asString
        val read = readSet(model, user.userId)
        return model.conversationsOf(user.userId).flatMap { c ->
            c.items.filter { it.json["creatorId"].asString != user.userId && it.json.has("text") && tag in it.json["text"].asJsonObject["content"].asString }
                .map { item ->
                    val id = "a-" + item.itemId
                    JsonObject().apply {
                        addProperty("activityItemId", id)
                        addProperty("type", "NAVIGABLE")
                        addProperty("creationTime", item.creationTime)
                        addProperty("creatorId", item.json["creatorId"].asString)
                        addProperty("targetUserId", user.userId)
                        addProperty("isRead", id in read)
                        addProperty("teaser", item.json["text"].asJsonObject["content"].asString)
                        addProperty("conversationTitle", c.json["topic"]?.asString ?: "")
                        add("conversationItem", item.json)
                        add("navigableItem", JsonObject().apply {
                            addProperty("type", "MENTION")
                            add("mention", JsonObject().apply {
                                add("itemReference", JsonObject().apply {
                                    addProperty("convId", c.convId)
                                    addProperty("itemId", item.itemId)
                                })
                                add("userReference", JsonObject().apply { addProperty("userId", item.json["creatorId"].asString) })
                            })
                        })
                    }
                }
        }.sortedByDescending { it["creationTime"].asLong }
    }

    /** The page after [since] (a creation time; 0 for the first page), at most [limit] items. */
    fun page(model: ServerModel, user: ServerModel.User, since: Long, limit: Int): JsonArray =
        JsonArray().apply {
            activities(model, user).filter { since <= 0 || it["creationTime"].asLong < since }.take(limit).forEach { add(it) }
        }

    fun unreadCount(model: ServerModel, user: ServerModel.User): Int = activities(model, user).count { !it["isRead"].asBoolean }

    /** Marks one item read or unread: false when the user has no such item. */
    fun markRead(model: ServerModel, user: ServerModel.User, id: String, value: Boolean): Boolean {
        if (activities(model, user).none { it["activityItemId"].asString == id }) return false
        val read = readSet(model, user.userId)
        if (value) read.add(id) else read.remove(id)
        return true
    }

    fun markAllRead(model: ServerModel, user: ServerModel.User) {
        readSet(model, user.userId).addAll(activities(model, user).map { it["activityItemId"].asString })
    }

    /**
     * At sign-in, as the server does: the maintenance window of the settings ("maintenance":
     * eventId, startTime, endTime in ms) as /system/maintenance; the SDK has loaded the signed-in
     * user's lab feature flags: /feature/state/changed.
     */
    fun connected(engine: StandInEngine, model: ServerModel) {
        engine.fire("/feature/state/changed")
        model.settings["maintenance"]?.takeIf { it.isJsonObject }?.let { engine.fire("/system/maintenance", it.toString()) }
    }

    /** The maintenance window is gone: it leaves the settings, and the signed-in clients get /system/maintenance/removed. */
    fun endMaintenance(model: ServerModel) {
        val window = model.settings.remove("maintenance")?.asJsonObject ?: return
        ShadowJSEngine.engines().filter { it.localUserId != null }
            .forEach { it.fire("/system/maintenance/removed", ServerModel.gson.toJson(window["eventId"].asString)) }
    }

    /** The SDK's own functions (service ""). */
    val sdk: Map<String, (Call) -> Reply> = mapOf(
        // (token, language): the conversation of a guest link (the data file's guestToken), VALID;
        // INVALID for a token that no conversation has.
        "validateSessionInviteTokenAdapter" to { c ->
            val convId = c.model.calls.guestLinks[c.str(0)]
            Reply.Node(JsonObject().apply {
                addProperty("validateResult", if (convId == null) "INVALID" else "VALID")
                convId?.let { addProperty("convId", it) }
                convId?.let { c.model.conversations[it]?.json?.get("topic") }?.let { add("convTopic", it) }
                add("token", JsonObject().apply { addProperty("token", c.str(0)) })
            }.toString())
        },
    )
}
