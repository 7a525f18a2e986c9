/*
 * Stand-in for the SDK script's people functions (see README): user lookup and directory search
 * (mobileUserSvc), global search (mobileSearchSvc), the signed-in user's profile, status and snooze
 * (mobileUserProfileSvc), and the conversation management calls of mobileConversationSvc (create,
 * add or remove participants, rename, favorites, mute, labels; the labels a query names also for
 * mobileLabelsSvc, the spaces search, and all of them for the spaces filter). Each answer is computed from the
 * ServerModel; each user's favorites, mutes and labels are kept in [PeopleState].
 */
package com.torrovo.circuit.standin

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.torrovo.circuit.standin.StandInEngine.Call
import com.torrovo.circuit.standin.StandInEngine.Reply

/** Per-user conversation state of the server: favorites in their order, mutes and labels. */
class PeopleState {
    val favorites = HashMap<String, MutableList<String>>()
    val muted = HashMap<String, MutableSet<String>>()
    /** user id → label id → label text */
    val labels = HashMap<String, LinkedHashMap<String, String>>()
    /** user id → conversation id → label ids */
    val assigned = HashMap<String, HashMap<String, MutableSet<String>>>()
    /** conversation id → the session PIN of its dial-in (conference) details */
    val sessionPins = HashMap<String, String>()

    /** Adds the user's own view of a conversation (favorited, muted, labels) to its JSON. */
    @Synchronized
    fun decorate(json: JsonObject, convId: String, userId: String) {
        json.addProperty("favorited", favorites[userId]?.contains(convId) == true)
        json.addProperty("muted", muted[userId]?.contains(convId) == true)
        val ids = assigned[userId]?.get(convId).orEmpty()
        json.add("userData", JsonObject().apply {
            addProperty("convId", convId)
            add("labelIds", JsonArray().apply { ids.forEach { add(it) } })
        })
    }
}

object PeopleServices {

    private fun json(value: Any?): String = ServerModel.gson.toJson(value)

    private fun Call.me(): ServerModel.User =
        engine.localUserId?.let { model.users[it] } ?: throw IllegalStateException("not signed in")

    private fun Call.myConversation(convId: String): ServerModel.Conversation =
        model.conversations[convId]?.takeIf { me().userId in it.participants }
            ?: throw IllegalStateException("res_ConversationNotFound")

    private fun Call.convJson(c: ServerModel.Conversation): String = model.conversationJson(c, me().userId).toString()

    private fun array(items: Iterable<JsonElement>): String = JsonArray().apply { items.forEach { add(it) } }.toString()

    /** The user ids of a Participant object or an array of them. */
    private fun participantIds(e: JsonElement?): List<String> = when {
        e == null || e.isJsonNull -> emptyList()
        e.isJsonArray -> e.asJsonArray.flatMap { participantIds(it) }
        e.isJsonObject -> listOfNotNull(e.asJsonObject["userId"]?.asString)
        else -> listOf(e.asString)
    }

    /** Whether the text matches every word of the query, ignoring case. */
    private fun matches(text: String, query: String): Boolean =
        query.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }.let { words -> words.isNotEmpty() && words.all { text.contains(it, ignoreCase = true) } }

    private fun userText(u: ServerModel.User): String =
        listOf("displayName", "firstName", "lastName", "emailAddress").joinToString(" ") { u.json[it]?.asString.orEmpty() }

    /** Users of the directory that match the query; the signed-in user only when asked for. */
    private fun Call.searchDirectory(query: String, includeLocalUser: Boolean, limit: Int): List<ServerModel.User> =
        model.users.values.filter { (includeLocalUser || it.userId != me().userId) && matches(userText(it), query) }
            .let { if (limit > 0) it.take(limit) else it }

    /** The direct conversation of the signed-in user with the given user, if any. */
    private fun Call.directWith(userId: String): ServerModel.Conversation? =
        model.conversationsOf(me().userId).firstOrNull { it.json["type"].asString == "DIRECT" && it.participants.toSet() == setOf(me().userId, userId) }

    @Synchronized
    private fun Call.newConversation(type: String, participants: List<String>, topic: String?): ServerModel.Conversation {
        val id = "c-" + java.util.UUID.randomUUID()
        val json = JsonObject().apply {
            addProperty("convId", id)
            addProperty("type", type)
            addProperty("creatorId", me().userId)
            addProperty("creationTime", model.now())
            if (!topic.isNullOrBlank()) addProperty("topic", topic)
        }
        return ServerModel.Conversation(json, (listOf(me().userId) + participants).distinct().toMutableList(), ArrayList())
            .also { model.conversations[id] = it }
    }

    private fun Call.changed(c: ServerModel.Conversation): Reply {
        val conv = convJson(c)
        engine.fire("/conversation/update", conv)
        return Reply.Node(conv)
    }

    /**
     * The system item the server adds to a conversation whose members changed (ConversationItem.SystemItem:
     * PARTICIPANT_ADDED or PARTICIPANT_REMOVED, the users it affected), sent as /conversation/item/add.
     */
    private fun Call.membersChanged(c: ServerModel.Conversation, type: String, userIds: List<String>) {
        val time = model.now()
        val item = ServerModel.Item(JsonObject().apply {
            addProperty("itemId", "i-" + java.util.UUID.randomUUID())
            addProperty("convId", c.convId)
            addProperty("type", "SYSTEM")
            addProperty("creatorId", me().userId)
            addProperty("creationTime", time)
            addProperty("modificationTime", time)
            add("system", JsonObject().apply {
                addProperty("type", type)
                add("affectedParticipants", JsonArray().apply { userIds.forEach { add(JsonObject().apply { addProperty("userId", it) }) } })
            })
        })
        synchronized(model) { c.items.add(item) }
        engine.fire("/conversation/item/add", model.itemJsonFor(item, me().userId).toString())
    }

    private fun Call.favorite(favorite: Boolean): Reply {
        val c = myConversation(str(0))
        val list = synchronized(model.people) { model.people.favorites.getOrPut(me().userId) { ArrayList() } }
        synchronized(model.people) { if (favorite) { if (c.convId !in list) list.add(c.convId) } else list.remove(c.convId) }
        engine.fire(if (favorite) "/conversation/favorited" else "/conversation/unfavorited", convJson(c))
        return Reply.Done
    }

    private fun Call.mute(mute: Boolean): Reply {
        val c = myConversation(str(0))
        synchronized(model.people) { model.people.muted.getOrPut(me().userId) { HashSet() }.let { if (mute) it.add(c.convId) else it.remove(c.convId) } }
        engine.fire(if (mute) "/conversation/muted" else "/conversation/unmuted", convJson(c))
        return Reply.Done
    }

    private fun Call.moderate(on: Boolean): Reply {
        val conv = myConversation(str(0))
        return when {
            (conv.json["isModerated"]?.asBoolean ?: false) == on -> Reply.Node(convJson(conv))
            conv.json["type"].asString == "DIRECT" -> Reply.Error("res_NotAllowed")
            else -> {
                synchronized(model) {
                    conv.json.addProperty("isModerated", on)
                    // the user who moderates it is one of its moderators
                    val moderators = conv.json["moderators"]?.asJsonArray ?: JsonArray().also { conv.json.add("moderators", it) }
                    if (on && moderators.none { it.asJsonObject["userId"].asString == me().userId }) moderators.add(JsonObject().apply { addProperty("userId", me().userId) })
                }
                changed(conv)
            }
        }
    }

    private fun Call.labelsOf(): LinkedHashMap<String, String> = synchronized(model.people) { model.people.labels.getOrPut(me().userId) { LinkedHashMap() } }

    private fun labelJson(id: String, value: String) = JsonObject().apply { addProperty("labelId", id); addProperty("value", value) }

    /** (value): a new label of the user; a second label of the same text is refused. */
    private fun Call.addLabel(): Reply {
        val value = str(0).trim()
        val labels = labelsOf()
        return if (value.isEmpty() || labels.values.any { it.equals(value, true) }) Reply.Error("res_LabelAlreadyExists")
        else {
            val id = "l-" + java.util.UUID.randomUUID()
            synchronized(model.people) { labels[id] = value }
            val label = labelJson(id, value).toString()
            engine.fire("/labels/added", "[$label]")
            Reply.Value(label)
        }
    }

    /** (convId, labelIds): assigns or unassigns the labels; the conversation's label ids. */
    private fun Call.assign(assign: Boolean): Reply {
        val c = myConversation(str(0))
        val ids = args[1].asJsonArray.map { it.asString }
        if (ids.any { it !in labelsOf() }) return Reply.Error("res_LabelNotFound")
        val set = synchronized(model.people) { model.people.assigned.getOrPut(me().userId) { HashMap() }.getOrPut(c.convId) { LinkedHashSet() } }
        synchronized(model.people) { if (assign) set.addAll(ids) else set.removeAll(ids.toSet()) }
        engine.fire("/conversation/labels/updated", convJson(c))
        return Reply.Value(json(set.toList()))
    }

    /** The search's matches: users and the signed-in user's conversations (by topic, member or message). */
    private fun Call.search(terms: List<JsonObject>): JsonObject {
        val query = terms.mapNotNull { it["searchTerm"]?.takeIf { t -> !t.isJsonNull }?.asString }.joinToString(" ")
        val scopes = terms.mapNotNull { it["scope"]?.asString }.toSet().ifEmpty { setOf("ALL") }
        val all = "ALL" in scopes
        val users = if (all || "PEOPLE" in scopes) searchDirectory(query, false, 0) else emptyList()
        val conversations = if (all || "CONVERSATIONS" in scopes || "MESSAGES" in scopes || "MEMBERS" in scopes) {
            model.conversationsOf(me().userId).filter { c ->
                matches(c.json["topic"]?.asString.orEmpty(), query) ||
                    c.participants.any { it != me().userId && model.users[it]?.let { u -> matches(userText(u), query) } == true } ||
                    c.items.any { matches(it.json["text"]?.asJsonObject?.get("content")?.asString.orEmpty(), query) }
            }
        } else emptyList()
        return JsonObject().apply {
            add("conversations", JsonArray().apply { conversations.forEach { add(model.conversationJson(it, me().userId)) } })
            add("users", JsonArray().apply { users.forEach { add(it.json) } })
        }
    }

    fun register(service: (String, Map<String, (Call) -> Reply>) -> Unit) {
        // (UserSearchConstraints): the directory search; its list is read with getUserSearchList.
        service("", mapOf(
            "startUserSearchAdapter" to { c ->
                val q = c.args[0].asJsonObject
                val found = if (q["searchContext"]?.asString == "MEETING_POINT") {
                    // the meeting-room devices (Calls.kt) that a call can add by PIN
                    c.model.calls.meetingPoints.values.filter { matches(it.json["displayName"].asString, q["query"]?.asString.orEmpty()) }.map { it.json }
                } else {
                    c.searchDirectory(q["query"]?.asString.orEmpty(), q["includeLocalUser"]?.asBoolean ?: false, q["resultSetLimit"]?.asInt ?: 0).map { it.json }
                }
                c.engine.properties["userSearchList"] = array(found)
                Reply.Done
            },
        ))

        service("mobileUserSvc", mapOf(
            "getUserSearchList" to { c -> Reply.Value(c.engine.properties["userSearchList"] ?: "[]") },
            "clearUserSearch" to { c -> c.engine.properties.remove("userSearchList"); Reply.Done },
            // (query): users whose phone number holds the query's digits, then the device's contacts
            // that the app finds for the query (the engine's ExchangeConnSvcHandler).
            "startPhoneCallSearch" to { c ->
                val digits = c.str(0).filter { it.isDigit() }
                val found = c.model.users.values.filter { u -> digits.isNotEmpty() && u.json["phoneNumbers"]?.asJsonArray?.any { it.asJsonObject["phoneNumber"]?.asString.orEmpty().filter(Char::isDigit).contains(digits) } == true }
                val device = c.engine.exchangeConnSvcHandler?.searchContacts(c.str(0), false, 25)?.let { JsonParser.parseString(it).asJsonArray }
                // the SDK gives each device contact its display name from the names the app hands it
                device?.forEach { d -> d.asJsonObject.let { o -> if (o["displayName"] == null) o.addProperty("displayName", listOf("firstName", "lastName").mapNotNull { o[it]?.asString?.ifBlank { null } }.joinToString(" ")) } }
                c.engine.properties["userSearchList"] = array(found.map { it.json } + (device ?: JsonArray()))
                Reply.Done
            },
            // The peers of the signed-in user's direct conversations, the most recent first.
            "getRecentUsers" to { c ->
                val me = c.me().userId
                val peers = c.model.conversationsOf(me).filter { it.json["type"].asString == "DIRECT" }
                    .mapNotNull { conv -> conv.participants.firstOrNull { it != me }?.let { c.model.users[it] } }
                Reply.Value(array(peers.map { it.json }))
            },
            "getUserById" to { c -> c.model.users[c.str(0)]?.let { Reply.Node(it.json.toString()) } ?: Reply.Error("res_UserNotFound") },
            "getUserFromCache" to { c -> Reply.Value(c.model.users[c.str(0)]?.json?.toString() ?: "undefined") },
            "getUsersByIds" to { c -> Reply.Node(array(c.args[0].asJsonArray.mapNotNull { c.model.users[it.asString]?.json })) },
            "getUserByEmail" to { c -> c.model.userByEmail(c.str(0))?.let { Reply.Node(it.json.toString()) } ?: Reply.Error("res_UserNotFound") },
            "refreshUser" to { c -> if (c.model.users.containsKey(c.str(0))) Reply.Done else Reply.Error("res_UserNotFound") },
            "subscribeTemporaryPresence" to { _ -> Reply.Done },
        ))

        service("mobileSearchSvc", mapOf(
            // (terms, fields, expand): runs the search; its result is read with getSearchResult.
            "startSearch" to { c ->
                c.engine.properties.remove("searchResultRead")
                c.engine.properties["searchResult"] = c.search(c.args[0].asJsonArray.map { it.asJsonObject }).toString()
                Reply.Value("true")
            },
            "getSearchResult" to { c ->
                c.engine.properties["searchResultRead"] = "true"
                Reply.Value(c.engine.properties["searchResult"] ?: """{"conversations":[],"users":[]}""")
            },
            // Ends the search whose results were read. The app clears and starts a new search at
            // once, and the server's results of the new one come after the clear: a search whose
            // results are still to be read is that new one.
            "clearSearch" to { c ->
                if (c.engine.properties["searchResultRead"] != null) c.engine.properties.remove("searchResult")
                Reply.Done
            },
        ))

        service("mobileUserProfileSvc", mapOf(
            "getLocalUser" to { c -> Reply.Value(c.me().json.toString()) },
            "getLocalUserPromise" to { c -> Reply.Value(c.me().json.toString()) },
            // (statusMessage, isVisible): the user's new presence, also sent as /user/update.
            "setStatusMessage" to { c ->
                val user = c.me()
                val message = c.args[0].takeIf { !it.isJsonNull }?.asString.orEmpty()
                val presence = JsonObject().apply {
                    addProperty("userId", user.userId)
                    addProperty("state", "AVAILABLE")
                    addProperty("statusMessage", message)
                    addProperty("time", c.model.now())
                    // a snooze goes on under the new status
                    user.json["userPresenceState"]?.asJsonObject?.get("dndUntil")?.let { add("dndUntil", it) }
                }
                synchronized(c.model) {
                    user.json.addProperty("statusMessage", message)
                    user.json.add("userPresenceState", presence)
                }
                c.engine.fire("/user/update", user.json.toString())
                Reply.Node(presence.toString())
            },
            // (User): the fields the user may change; an empty first or last name is refused.
            "updateUserProfile" to { c ->
                val user = c.me()
                val changes = c.args[0].asJsonObject
                val first = changes["firstName"]?.asString ?: user.json["firstName"].asString
                val last = changes["lastName"]?.asString ?: user.json["lastName"].asString
                if (first.isBlank() || last.isBlank()) {
                    Reply.Error("res_InvalidUserName")
                } else {
                    synchronized(c.model) {
                        listOf("jobTitle", "company", "location", "department", "phoneNumbers", "emailAddresses")
                            .forEach { k -> changes[k]?.let { user.json.add(k, it) } }
                        user.json.addProperty("firstName", first)
                        user.json.addProperty("lastName", last)
                        user.json.addProperty("displayName", "$first $last")
                    }
                    c.engine.fire("/localUser/update", user.json.toString())
                    Reply.Node(user.json.toString())
                }
            },
            // (SnoozeTime, as the app sends it: its hours): notifications off for that many hours
            // (-1: until resumed, JavaScript's last date; 0: today), kept as the presence's dndUntil,
            // which the app reads.
            "snooze" to { c ->
                val user = c.me()
                val hours = if (c.args[0].asJsonPrimitive.isNumber) c.args[0].asInt else when (c.str(0)) { "SNOOZE_HOUR_ONE" -> 1; "SNOOZE_HOURS_TWO" -> 2; "SNOOZE_HOURS_FOUR" -> 4; "SNOOZE_TODAY" -> 0; else -> -1 }
                val now = System.currentTimeMillis()
                val until = when {
                    hours > 0 -> now + hours * 3_600_000L
                    hours == 0 -> java.time.LocalDate.now().plusDays(1).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()
                    else -> 8_640_000_000_000_000L
                }
                synchronized(c.model) { user.json["userPresenceState"].asJsonObject.addProperty("dndUntil", until) }
                c.engine.fire("/user/snooze/start", json(until))
                Reply.Done
            },
            "resume" to { c ->
                synchronized(c.model) { c.me().json["userPresenceState"].asJsonObject.remove("dndUntil") }
                c.engine.fire("/user/snooze/resume")
                Reply.Done
            },
            // (SystemPermission): the tenant grants every permission but those the data file's
            // settings.withheldPermissions name
            "hasPermission" to { c ->
                val withheld = c.model.settings["withheldPermissions"]?.asJsonArray?.map { it.asString }.orEmpty()
                Reply.Value((c.str(0) !in withheld).toString())
            },
        ))

        service("mobileConversationSvc", mapOf(
            "getDirectConversation" to { c -> Reply.Node(c.directWith(c.str(0))?.let { c.convJson(it) } ?: "null") },
            "getConversationFromCache" to { c ->
                Reply.Value(c.model.conversations[c.str(0)]?.takeIf { c.me().userId in it.participants }?.let { c.convJson(it) } ?: "undefined")
            },
            "userHasDirectConversation" to { c -> Reply.Value(json(c.directWith(c.str(0)) != null)) },
            // (type, participants, Create): a DIRECT conversation with one other user (the existing
            // one when there is one), or a GROUP with its topic; sent as /conversation/new.
            "createConversation" to { c ->
                val type = c.str(0)
                val others = participantIds(c.args[1]).filter { it != c.me().userId }.distinct()
                val topic = c.args.getOrNull(2)?.takeIf { it.isJsonObject }?.asJsonObject?.get("topic")?.takeIf { !it.isJsonNull }?.asString
                when {
                    others.any { it !in c.model.users } -> Reply.Error("res_UserNotFound")
                    type == "DIRECT" && others.size != 1 -> Reply.Error("res_DirectConversationNeedsOneParticipant")
                    type != "DIRECT" && others.isEmpty() -> Reply.Error("res_NoParticipants")
                    type == "DIRECT" && c.directWith(others[0]) != null -> Reply.Node(c.convJson(c.directWith(others[0])!!))
                    else -> {
                        val conv = c.newConversation(if (type == "DIRECT") "DIRECT" else "GROUP", others, topic)
                        val json = c.convJson(conv)
                        c.engine.fire("/conversation/new", json)
                        Reply.Node(json)
                    }
                }
            },
            // (convId, participant(s), flag): new members of a group; a direct conversation becomes
            // a new group conversation with all of them.
            "addParticipant" to { c ->
                val conv = c.myConversation(c.str(0))
                val added = participantIds(c.args[1]).filter { it !in conv.participants }.distinct()
                when {
                    added.any { it !in c.model.users } -> Reply.Error("res_UserNotFound")
                    added.isEmpty() -> Reply.Error("res_NoParticipants")
                    conv.json["type"].asString == "DIRECT" -> {
                        val group = c.newConversation("GROUP", conv.participants + added, null)
                        val json = c.convJson(group)
                        c.engine.fire("/conversation/new", json)
                        Reply.Node(json)
                    }
                    else -> {
                        synchronized(c.model) {
                            conv.participants.addAll(added)
                            // a member added back is no longer a former one
                            conv.json["formerParticipants"]?.asJsonArray?.removeAll { it.asJsonObject["participant"].asJsonObject["userId"].asString in added }
                        }
                        c.membersChanged(conv, "PARTICIPANT_ADDED", added)
                        c.changed(conv)
                    }
                }
            },
            "removeParticipant" to { c ->
                val conv = c.myConversation(c.str(0))
                if (conv.json["type"].asString == "DIRECT" || c.str(1) !in conv.participants) Reply.Error("res_NotAllowed")
                else {
                    // the removed member is kept as a former participant, with the time they left
                    synchronized(c.model) {
                        conv.participants.remove(c.str(1))
                        val former = conv.json["formerParticipants"]?.asJsonArray ?: JsonArray().also { conv.json.add("formerParticipants", it) }
                        former.add(JsonObject().apply {
                            add("participant", JsonObject().apply { addProperty("userId", c.str(1)) })
                            addProperty("leaveTime", c.model.now())
                        })
                    }
                    c.membersChanged(conv, "PARTICIPANT_REMOVED", listOf(c.str(1)))
                    c.changed(conv)
                }
            },
            // (convId, GetConversationParticipants): the members in pages of pageSize from searchPointer (the
            // next page's start), each REGULAR or MODERATOR (those the conversation's moderators name), then the
            // former members (FORMER, not ACTIVE); the search criteria: TYPE (ALL, ACTIVE or one type) and
            // DISPLAY_NAME (words of the name).
            "getParticipantsCb" to { c ->
                val conv = c.myConversation(c.str(0))
                val q = c.args[1].asJsonObject
                val moderators = conv.json["moderators"]?.asJsonArray?.map { it.asJsonObject["userId"].asString }.orEmpty()
                val former = conv.json["formerParticipants"]?.asJsonArray?.map { it.asJsonObject["participant"].asJsonObject["userId"].asString }.orEmpty()
                val all = conv.participants.mapNotNull { c.model.users[it] }.map { it to if (it.userId in moderators) "MODERATOR" else "REGULAR" } +
                    former.mapNotNull { c.model.users[it] }.map { it to "FORMER" }
                val found = (q["searchCriterias"]?.asJsonArray ?: JsonArray()).map { it.asJsonObject }.fold(all) { list, k ->
                    val v = k["value"]?.takeIf { !it.isJsonNull }?.asString.orEmpty()
                    when (k["criteria"]?.asString) {
                        "TYPE" -> if (v == "ALL") list else if (v == "ACTIVE") list.filter { it.second != "FORMER" } else list.filter { it.second == v }
                        "DISPLAY_NAME" -> if (v.isBlank()) list else list.filter { matches(userText(it.first), v) }
                        else -> list
                    }
                }
                val start = q["searchPointer"]?.takeIf { !it.isJsonNull }?.asString?.toIntOrNull() ?: 0
                val page = found.drop(start).take(q["pageSize"]?.asInt?.takeIf { it > 0 } ?: found.size)
                val more = start + page.size < found.size
                Reply.Node(JsonObject().apply {
                    add("participants", JsonArray().apply {
                        page.forEach { (u, type) -> add(u.json.deepCopy().apply { addProperty("type", type); add("presenceState", get("userPresenceState")) }) }
                    })
                    addProperty("hasMore", more)
                    if (more) addProperty("searchPointer", (start + page.size).toString())
                }.toString())
            },
            // (convId, Update): a group's topic and description; a direct conversation has none.
            "updateConversation" to { c ->
                val conv = c.myConversation(c.str(0))
                val data = c.args[1].asJsonObject
                if (conv.json["type"].asString == "DIRECT") Reply.Error("res_NotAllowed")
                else {
                    synchronized(c.model) {
                        data["topic"]?.takeIf { !it.isJsonNull }?.let { conv.json.add("topic", it) }
                        data["description"]?.takeIf { !it.isJsonNull }?.let { conv.json.add("description", it) }
                    }
                    c.changed(conv)
                }
            },
            "favoriteConversation" to { c -> c.favorite(true) },
            "unfavoriteConversation" to { c -> c.favorite(false) },
            "getFavoritedConversations" to { c ->
                val ids = synchronized(c.model.people) { c.model.people.favorites[c.me().userId]?.toList().orEmpty() }
                Reply.Value(array(ids.mapNotNull { c.model.conversations[it] }.map { c.model.conversationJson(it, c.me().userId) }))
            },
            // (convId, position): moves a favorite; sent as /conversation/favoritePositionChanged.
            "setFavoritePosition" to { c ->
                val conv = c.myConversation(c.str(0))
                val list = synchronized(c.model.people) { c.model.people.favorites[c.me().userId] }
                if (list == null || conv.convId !in list) Reply.Error("res_NotFavorite")
                else {
                    synchronized(c.model.people) { list.remove(conv.convId); list.add(c.int(1).coerceIn(0, list.size), conv.convId) }
                    val json = c.convJson(conv)
                    c.engine.fire("/conversation/favoritePositionChanged", json)
                    Reply.Node(json)
                }
            },
            // (convId): a group's moderation on or off (the moderating user becomes a moderator); a direct
            // conversation has none. The details send the state they show on each opening: an unchanged
            // state changes nothing.
            "moderateConversation" to { c -> c.moderate(true) },
            "unmoderateConversation" to { c -> c.moderate(false) },
            // (convId, limit): guests kept out of the conversation (limit true) or let in again
            "limitGuestAccess" to { c ->
                val conv = c.myConversation(c.str(0))
                synchronized(c.model) { conv.json.addProperty("isGuestAccessDisabled", c.args[1].asBoolean) }
                c.changed(conv)
            },
            "muteConversation" to { c -> c.mute(true) },
            "unmuteConversation" to { c -> c.mute(false) },
            "getAllLabels" to { c -> Reply.Value(array(c.labelsOf().map { (id, v) -> labelJson(id, v) })) },
            "getFilteredLabels" to { c -> Reply.Value(array(c.labelsOf().filter { it.value.contains(c.str(0), true) }.map { (id, v) -> labelJson(id, v) })) },
            "getConversationLabels" to { c ->
                val conv = c.myConversation(c.str(0))
                val ids = synchronized(c.model.people) { c.model.people.assigned[c.me().userId]?.get(conv.convId)?.toList().orEmpty() }
                Reply.Value(array(ids.mapNotNull { id -> c.labelsOf()[id]?.let { labelJson(id, it) } }))
            },
            "addLabel" to { c -> c.addLabel() },
            "assignLabels" to { c -> c.assign(true) },
            "unassignLabels" to { c -> c.assign(false) },
            // (convId, newPin): the dial-in details, the tenant's bridge numbers and PIN (settings.dialIn of
            // the data file) and the conversation's session PIN, a new one when asked for.
            "getJoinDetails" to { c ->
                val conv = c.myConversation(c.str(0))
                val dialIn = c.model.settings.getAsJsonObject("dialIn") ?: JsonObject()
                val pin = synchronized(c.model.people) {
                    val pins = c.model.people.sessionPins
                    if (c.args.getOrNull(1)?.asBoolean == true || conv.convId !in pins) pins[conv.convId] = (100000 + java.util.Random().nextInt(900000)).toString()
                    pins.getValue(conv.convId)
                }
                Reply.Node(JsonObject().apply {
                    addProperty("conversationId", conv.convId)
                    addProperty("link", "#/conversation/${conv.convId}")
                    add("bridgeNumbers", dialIn["bridgeNumbers"] ?: JsonArray())
                    dialIn["tenantPIN"]?.let { add("tenantPIN", it) }
                    addProperty("sessionPIN", pin)
                    addProperty("maxNumberOfParticipants", dialIn["maxNumberOfParticipants"]?.asInt ?: 100)
                    addProperty("conversationCreatorId", conv.json["creatorId"]?.asString)
                    addProperty("isRecordingAllowed", false)
                    addProperty("isModerationAllowed", true)
                }.toString())
            },
        ))

        // The labels service: the user's labels (the spaces search offers those its query names as scopes; a space's
        // Labels screen lists them, adds one and reads those of the space's label ids; the spaces filter loads them,
        // which the SDK hands on as /labels/loaded).
        service("mobileLabelsSvc", mapOf(
            "loadUserLabels" to { c ->
                c.engine.fire("/labels/loaded", array(c.labelsOf().map { (id, v) -> labelJson(id, v) }))
                Reply.Done
            },
            "getFilteredLabels" to { c -> Reply.Value(array(c.labelsOf().filter { it.value.contains(c.str(0), true) }.map { (id, v) -> labelJson(id, v) })) },
            "getAllLabels" to { c -> Reply.Value(array(c.labelsOf().map { (id, v) -> labelJson(id, v) })) },
            "getAllLabelsByIds" to { c ->
                Reply.Value(array(c.args[0].asJsonArray.mapNotNull { id -> c.labelsOf()[id.asString]?.let { labelJson(id.asString, it) } }))
            },
            "addLabel" to { c -> c.addLabel() },
        ))

        service("Utils", mapOf(
            // (sessionPin, tenantPin, readOnly): the PIN a caller dials, the tenant's then the session's, ending in #.
            "formatPIN" to { c -> Reply.Value(json(listOf(c.str(1), c.str(0)).filter { it.isNotEmpty() }.joinToString(" ") + "#")) },
        ))
    }
}
