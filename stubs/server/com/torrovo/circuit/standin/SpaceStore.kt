/*
 * Stand-in for the app's server (part of the JS engine stand-in, see README): the spaces
 * (communities) as the server keeps them: each space with its members and their roles, pending
 * access requests, pinned topics, and its items (topics, questions and replies) with their likes,
 * flags (each user's own) and files, the good answers of a question, and each user's own labels on a space.
 * Read from the "spaces" entries of stubs/server/standin-data.json; answers are shaped as the
 * client reads them (net.mirivio.protobuf.space.Spaces and com.torrovo.circuit.sdk.model).
 */
package com.torrovo.circuit.standin

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.util.UUID

class SpaceStore(private val model: ServerModel, data: JsonArray?) {

    /** Refused requests; the message is the error the SDK would report. */
    class Refused(message: String) : RuntimeException(message)

    class Space(val json: JsonObject) {
        val spaceId: String get() = json["spaceId"].asString
        val type: String get() = json["type"].asString
        /** member id → role (MODERATOR, AUTHOR, PARTICIPANT, READER) */
        val members = LinkedHashMap<String, String>()
        /** user id → the text of the access request */
        val pending = LinkedHashMap<String, String>()
        val pinned = ArrayList<Pair<String, Long>>()
        val favoriteOf = HashSet<String>()
        /** user id → the ids of that user's labels on the space (each user labels spaces for themselves) */
        val labels = HashMap<String, LinkedHashSet<String>>()
    }

    class Item(val json: JsonObject) {
        val itemId: String get() = json["itemId"].asString
        val spaceId: String get() = json["spaceId"].asString
        val creatorId: String get() = json["creatorId"].asString
        val creationTime: Long get() = json["creationTime"].asLong
        val isTopic: Boolean get() = json["subType"].asString != "REPLY"
        /** The topic's own part: "question" for a question, "topic" for others. */
        val head: JsonObject get() = json.getAsJsonObject("question") ?: json.getAsJsonObject("topic")
        val parentTopicId: String? get() = json.getAsJsonObject("reply")?.get("parentTopicId")?.asString
        val likes = LinkedHashSet<String>()
        /** user id → when that user flagged the item */
        val flaggedBy = LinkedHashMap<String, Long>()
        /** A question's good answers (reply ids). */
        val bestAnswers = LinkedHashSet<String>()
    }

    val spaces = LinkedHashMap<String, Space>()
    val items = LinkedHashMap<String, Item>()
    val maxPinnedTopics = 5

    init {
        data?.forEach { e ->
            val o = e.asJsonObject.deepCopy()
            val members = o.remove("members")?.asJsonArray
            val topics = o.remove("topics")?.asJsonArray
            val labels = o.remove("labels")?.asJsonObject
            if (!o.has("type")) o.addProperty("type", "OPEN")
            o.addProperty("status", "ENABLED")
            if (!o.has("creationTime")) o.addProperty("creationTime", model.now())
            val space = Space(o)
            members?.forEach { m ->
                if (m.isJsonObject) space.members[m.asJsonObject["userId"].asString] = m.asJsonObject["role"].asString
                else space.members[m.asString] = if (space.members.isEmpty()) "MODERATOR" else "PARTICIPANT"
            }
            labels?.entrySet()?.forEach { (user, ids) -> space.labels[user] = ids.asJsonArray.mapTo(LinkedHashSet()) { it.asString } }
            spaces[space.spaceId] = space
            topics?.forEach { t ->
                val to = t.asJsonObject
                val topic = addItem(space, to["creatorId"].asString, to["content"].asString, to["subject"].asString, null,
                    to["creationTime"]?.asLong, to["attachments"]?.asJsonArray, to["question"]?.asBoolean == true)
                to["replies"]?.asJsonArray?.forEach { r ->
                    val ro = r.asJsonObject
                    addItem(space, ro["creatorId"].asString, ro["content"].asString, null, topic.itemId,
                        ro["creationTime"]?.asLong, ro["attachments"]?.asJsonArray)
                }
                to["likedBy"]?.asJsonArray?.forEach { topic.likes.add(it.asString) }
                if (to["pinned"]?.asBoolean == true) space.pinned.add(topic.itemId to topic.creationTime)
            }
        }
    }

    fun space(spaceId: String): Space = spaces[spaceId] ?: throw Refused("res_SpaceNotFound")

    fun item(itemId: String): Item = items[itemId] ?: throw Refused("res_ItemNotFound")

    /** A space the user may read: a member, or anyone for an open space. */
    fun readable(spaceId: String, userId: String): Space =
        space(spaceId).also { if (it.type != "OPEN" && userId !in it.members) throw Refused("res_AccessDenied") }

    private fun role(space: Space, userId: String): String = space.members[userId] ?: throw Refused("res_NotAMember")

    fun topicsOf(space: Space): List<Item> =
        items.values.filter { it.spaceId == space.spaceId && it.isTopic }.sortedByDescending { lastActivity(it) }

    fun repliesOf(topic: Item): List<Item> =
        items.values.filter { it.parentTopicId == topic.itemId }.sortedBy { it.creationTime }

    private fun lastActivity(topic: Item): Long = repliesOf(topic).lastOrNull()?.creationTime ?: topic.creationTime

    /** The user's spaces, the one with the newest content first. */
    fun spacesOf(userId: String, roles: Set<String>? = null): List<Space> =
        spaces.values.filter { s -> s.members[userId]?.let { roles == null || it in roles } == true }
            .sortedByDescending { lastContent(it) }

    private fun lastContent(space: Space): Long =
        items.values.filter { it.spaceId == space.spaceId }.maxOfOrNull { it.creationTime } ?: space.json["creationTime"].asLong

    /** The spaces of the directory: all but secret ones, filtered by name or description. */
    fun directory(userId: String, query: String?, filter: String?): List<Space> =
        spaces.values.filter { it.type != "SECRET" || userId in it.members }
            .filter { filter == null || it.type == filter }
            .filter { s ->
                query.isNullOrBlank() || listOf("name", "description").any { s.json[it]?.asString?.contains(query, true) == true }
            }
            .sortedBy { it.json["name"].asString.lowercase() }

    fun spaceJson(space: Space, userId: String): JsonObject = space.json.deepCopy().apply {
        val topics = topicsOf(space)
        addProperty("numberOfParticipants", space.members.size)
        addProperty("numberOfPendingParticipants", space.pending.size)
        addProperty("numberOfTopics", topics.size)
        addProperty("numberOfReplies", items.values.count { it.spaceId == space.spaceId && !it.isTopic })
        addProperty("numberOfPinnedTopics", space.pinned.size)
        addProperty("lastContentCreationTime", lastContent(space))
        addProperty("lastContentCreatorId", items.values.filter { it.spaceId == space.spaceId }
            .maxByOrNull { it.creationTime }?.creatorId ?: space.json["creatorId"].asString)
        addProperty("modificationTime", lastContent(space))
        addProperty("tenantId", model.tenantId)
        addProperty("accessModeType", "INTERNAL_ONLY")
        addProperty("defaultRole", "PARTICIPANT")
        // The owner is the creator unless the data file names another.
        if (!has("ownerId")) addProperty("ownerId", space.json["creatorId"].asString)
        addProperty("permissionAddParticipant", "MODERATOR")
        val role = space.members[userId]
        val state = if (role != null) "ACTIVE" else if (userId in space.pending) "PENDING" else null
        // the user's own view of the space, also of one the user is not in (no role, no state)
        add("userData", JsonObject().apply {
            role?.let { addProperty("role", it) }
            state?.let { addProperty("state", it) }
            addProperty("favorite", userId in space.favoriteOf)
            add("labelIds", JsonArray().apply { space.labels[userId]?.forEach { add(it) } })
            add("systemLabelIds", JsonArray())
        })
    }

    fun itemJson(item: Item, userId: String): JsonObject = item.json.deepCopy().apply {
        addProperty("numberOfLikes", item.likes.size)
        addProperty("sentByMe", item.creatorId == userId)
        addProperty("allowEdit", item.creatorId == userId)
        add("userData", JsonObject().apply { addProperty("liked", userId in item.likes); addProperty("flagged", userId in item.flaggedBy) })
        // Each file with where it is served and its size as text, as the client reads them.
        getAsJsonArray("attachments")?.forEach { a ->
            a.asJsonObject.apply {
                if (!has("uri")) addProperty("uri", StandInHttpServer.fileUri(this["fileId"].asString))
                if (!has("sizeStr")) addProperty("sizeStr", (this["size"]?.asLong ?: 0).let { if (it < 1024) "$it Bytes" else "${it / 1024} KB" })
            }
        }
        item.parentTopicId?.let { getAsJsonObject("reply").addProperty("isBestAnswer", items[it]?.bestAnswers?.contains(item.itemId) == true) }
        if (item.isTopic) {
            val replies = repliesOf(item)
            (getAsJsonObject("question") ?: getAsJsonObject("topic")).apply {
                if (item.json.has("question")) add("bestAnswerIds", JsonArray().apply { item.bestAnswers.forEach { add(it) } })
                addProperty("numberOfReplies", replies.size)
                addProperty("lastContentCreationTime", replies.lastOrNull()?.creationTime ?: item.creationTime)
                addProperty("lastContentCreatorId", replies.lastOrNull()?.creatorId ?: item.creatorId)
                addProperty("pinned", spaces[item.spaceId]?.pinned?.any { it.first == item.itemId } == true)
            }
        }
    }

    /** A new topic (subject set; a question if [question]) or reply (parentTopicId set) with its files. */
    private fun addItem(space: Space, creatorId: String, content: String, subject: String?, parentTopicId: String?,
                        time: Long?, attachments: JsonArray?, question: Boolean = false): Item {
        val itemId = "si-" + UUID.randomUUID()
        val now = time ?: model.now()
        val o = JsonObject().apply {
            addProperty("itemId", itemId)
            addProperty("spaceId", space.spaceId)
            addProperty("creatorId", creatorId)
            addProperty("content", content)
            addProperty("status", "CREATED")
            addProperty("creationTime", now)
            addProperty("modificationTime", now)
            if (parentTopicId == null) {
                addProperty("subType", if (question) "QUESTION" else "TOPIC")
                add(if (question) "question" else "topic", JsonObject().apply { addProperty("subject", subject ?: "") })
            } else {
                addProperty("subType", "REPLY")
                add("reply", JsonObject().apply { addProperty("parentTopicId", parentTopicId) })
            }
            add("attachments", JsonArray().apply {
                attachments?.forEach { a ->
                    add(a.asJsonObject.deepCopy().apply {
                        if (!has("fileId")) addProperty("fileId", "f-" + UUID.randomUUID())
                        addProperty("itemId", itemId)
                        addProperty("spaceId", space.spaceId)
                        addProperty("creatorId", creatorId)
                        addProperty("creationTime", now)
                        parentTopicId?.let { addProperty("topicId", it) } ?: addProperty("topicId", itemId)
                    })
                }
            })
        }
        return Item(o).also { items[itemId] = it }
    }

    /** Posts a topic: members other than readers may; a subject, a content or a file, as the client asks. */
    @Synchronized
    fun createTopic(userId: String, spaceId: String, subject: String, content: String, attachments: JsonArray?): Item {
        val space = space(spaceId)
        if (role(space, userId) == "READER") throw Refused("res_NoPermission")
        if (subject.isBlank() && content.isBlank() && (attachments == null || attachments.size() == 0)) throw Refused("res_ContentMissing")
        return addItem(space, userId, content, subject, null, null, attachments)
    }

    /** Replies to a topic of a space the user is a member of. */
    @Synchronized
    fun createReply(userId: String, spaceId: String, topicId: String, content: String, attachments: JsonArray?): Item {
        val space = space(spaceId)
        role(space, userId)
        val topic = item(topicId).takeIf { it.isTopic && it.spaceId == spaceId } ?: throw Refused("res_ItemNotFound")
        if (content.isBlank() && (attachments == null || attachments.size() == 0)) throw Refused("res_ContentMissing")
        return addItem(space, userId, content, null, topic.itemId, null, attachments)
    }

    /** Edits the subject or content of the user's own item. */
    @Synchronized
    fun update(userId: String, itemId: String, subject: String?, content: String?): Item {
        val item = item(itemId)
        if (item.creatorId != userId) throw Refused("res_NoPermission")
        content?.let { item.json.addProperty("content", it) }
        if (subject != null && item.isTopic) item.head.addProperty("subject", subject)
        item.json.addProperty("status", "EDITED")
        item.json.addProperty("modificationTime", model.now())
        return item
    }

    /** Deletes an item: its creator or a moderator of its space may; a topic takes its replies along. */
    @Synchronized
    fun delete(userId: String, itemId: String): Item {
        val item = item(itemId)
        if (item.creatorId != userId && spaces[item.spaceId]?.members?.get(userId) != "MODERATOR") throw Refused("res_NoPermission")
        if (item.isTopic) {
            repliesOf(item).forEach { items.remove(it.itemId) }
            spaces[item.spaceId]?.pinned?.removeAll { it.first == itemId }
        }
        items.remove(itemId)
        return item
    }

    /** Likes (or unlikes) an item of a space the user can read; false when nothing changed. */
    @Synchronized
    fun like(userId: String, itemId: String, like: Boolean): Boolean {
        val item = item(itemId)
        readable(item.spaceId, userId)
        if (like && item.creatorId == userId) throw Refused("res_CannotLikeOwnItem")
        return if (like) item.likes.add(userId) else item.likes.remove(userId)
    }

    /** Flags (or unflags) an item of a space the user can read, for that user only; false when nothing changed. */
    @Synchronized
    fun flag(userId: String, itemId: String, flag: Boolean): Boolean {
        val item = item(itemId)
        readable(item.spaceId, userId)
        return if (flag) item.flaggedBy.put(userId, model.now()) == null else item.flaggedBy.remove(userId) != null
    }

    /** The items the user flagged, the last flagged first. */
    fun flaggedOf(userId: String): List<Item> =
        items.values.filter { userId in it.flaggedBy }.sortedByDescending { it.flaggedBy[userId] }

    /** A flagged item as the flagged list reads it: the item, its space and, for a reply, its topic. */
    fun flaggedJson(item: Item, userId: String): JsonObject = JsonObject().apply {
        add("space", spaceJson(space(item.spaceId), userId))
        add("item", itemJson(item, userId))
        item.parentTopicId?.let { items[it] }?.let { add("parentTopic", itemJson(it, userId)) }
    }

    /** Marks (or unmarks) a reply as a good answer of its question: the question's creator or a moderator may. */
    @Synchronized
    fun markBestAnswer(userId: String, spaceId: String, topicId: String, replyId: String, mark: Boolean): Boolean {
        val question = item(topicId).takeIf { it.spaceId == spaceId && it.json.has("question") } ?: throw Refused("res_ItemNotFound")
        if (question.creatorId != userId && role(space(spaceId), userId) != "MODERATOR") throw Refused("res_NoPermission")
        item(replyId).takeIf { it.parentTopicId == topicId } ?: throw Refused("res_ItemNotFound")
        return if (mark) question.bestAnswers.add(replyId) else question.bestAnswers.remove(replyId)
    }

    /** Assigns (or unassigns) the user's own labels to a space the user can read; the user's label ids on it. */
    @Synchronized
    fun assignLabels(userId: String, spaceId: String, labelIds: List<String>, assign: Boolean): List<String> {
        val space = readable(spaceId, userId)
        val own = synchronized(model.people) { model.people.labels[userId]?.keys?.toSet().orEmpty() }
        if (labelIds.any { it !in own }) throw Refused("res_LabelNotFound")
        val set = space.labels.getOrPut(userId) { LinkedHashSet() }
        if (assign) set.addAll(labelIds) else set.removeAll(labelIds.toSet())
        return set.toList()
    }

    /** Joins an open space as a participant; closed and secret spaces need an access request. */
    @Synchronized
    fun join(userId: String, spaceId: String): Space {
        val space = space(spaceId)
        if (userId in space.members) throw Refused("res_AlreadyMember")
        if (space.type != "OPEN") throw Refused("res_SpaceNotOpen")
        space.members[userId] = space.json["defaultRole"]?.asString ?: "PARTICIPANT"
        space.pending.remove(userId)
        return space
    }

    /** Asks to join a closed space; the moderators decide. */
    @Synchronized
    fun requestAccess(userId: String, spaceId: String, text: String): Space {
        val space = space(spaceId)
        if (userId in space.members) throw Refused("res_AlreadyMember")
        if (space.type != "CLOSED") throw Refused("res_SpaceNotClosed")
        space.pending[userId] = text
        return space
    }

    @Synchronized
    fun leave(userId: String, spaceId: String): Space {
        val space = space(spaceId)
        role(space, userId)
        space.members.remove(userId)
        space.favoriteOf.remove(userId)
        return space
    }

    /** Pins a topic at a position: moderators only, up to maxPinnedTopics. */
    @Synchronized
    fun pin(userId: String, spaceId: String, topicId: String, position: Int?): Space {
        val space = space(spaceId)
        if (role(space, userId) != "MODERATOR") throw Refused("res_NoPermission")
        item(topicId).takeIf { it.isTopic && it.spaceId == spaceId } ?: throw Refused("res_ItemNotFound")
        if (space.pinned.any { it.first == topicId }) throw Refused("res_TopicAlreadyPinned")
        if (space.pinned.size >= maxPinnedTopics) throw Refused("res_MaxPinnedTopicsReached")
        val at = (position ?: space.pinned.size).coerceIn(0, space.pinned.size)
        space.pinned.add(at, topicId to model.now())
        return space
    }

    @Synchronized
    fun unpin(userId: String, spaceId: String, topicId: String): Space {
        val space = space(spaceId)
        if (role(space, userId) != "MODERATOR") throw Refused("res_NoPermission")
        if (!space.pinned.removeAll { it.first == topicId }) throw Refused("res_TopicNotPinned")
        return space
    }

    fun pinnedJson(space: Space): JsonObject = JsonObject().apply {
        add("topics", JsonArray().apply {
            space.pinned.forEachIndexed { i, (topicId, time) ->
                items[topicId]?.let { t ->
                    add(JsonObject().apply {
                        addProperty("topicId", topicId)
                        addProperty("subject", t.head["subject"].asString)
                        addProperty("position", i)
                        addProperty("pinnedTime", time)
                    })
                }
            }
        })
        addProperty("maxPinnedTopics", maxPinnedTopics)
    }

    /** The files of a space's items, filtered by name and sorted as asked. */
    fun files(space: Space, query: String?, sortBy: String?, sortOrder: String?): List<JsonElement> {
        val files = items.values.filter { it.spaceId == space.spaceId }
            .flatMap { it.json.getAsJsonArray("attachments") }
            // each with where it is served, as the items' files (itemJson)
            .map { f -> f.deepCopy().asJsonObject.apply { if (!has("uri")) addProperty("uri", StandInHttpServer.fileUri(this["fileId"].asString)) } }
            .filter { f -> query.isNullOrBlank() || f.asJsonObject["fileName"]?.asString?.contains(query, true) == true }
        val key: (JsonElement) -> Comparable<*> = when (sortBy) {
            "FILE_NAME" -> { f -> f.asJsonObject["fileName"]?.asString?.lowercase() ?: "" }
            "FILE_SIZE" -> { f -> f.asJsonObject["size"]?.asLong ?: 0L }
            "FILE_EXTENSION" -> { f -> f.asJsonObject["fileName"]?.asString?.substringAfterLast('.', "")?.lowercase() ?: "" }
            else -> { f -> f.asJsonObject["creationTime"]?.asLong ?: 0L }
        }
        val sorted = files.sortedWith(compareBy(key))
        return if (sortOrder == "DESCENDING") sorted.reversed() else sorted
    }

    /** A member (or liker) as the participant lists show it. */
    fun participantJson(userId: String, space: Space?): JsonObject? = model.users[userId]?.let { u ->
        JsonObject().apply {
            addProperty("userId", u.userId)
            addProperty("firstName", u.json["firstName"].asString)
            addProperty("lastName", u.json["lastName"].asString)
            addProperty("displayName", u.json["displayName"].asString)
            addProperty("tenantId", model.tenantId)
            u.json["jobTitle"]?.let { add("jobTitle", it) }
            addProperty("isExternal", false)
            addProperty("hasSpacesPermission", true)
            if (space != null) {
                addProperty("isMember", userId in space.members)
                space.members[userId]?.let { addProperty("role", it); addProperty("state", "ACTIVE") }
            }
        }
    }

    /** A moderator accepts or declines a user's access request. */
    @Synchronized
    fun decidePending(userId: String, spaceId: String, pendingUserId: String, accept: Boolean): Space {
        val space = space(spaceId)
        if (role(space, userId) != "MODERATOR") throw Refused("res_NoPermission")
        if (space.pending.remove(pendingUserId) == null) throw Refused("res_NoPendingRequest")
        if (accept) space.members[pendingUserId] = space.json["defaultRole"]?.asString ?: "PARTICIPANT"
        return space
    }

    /** Adds users to a space: moderators only; users already in it are skipped. The ones added. */
    @Synchronized
    fun addParticipants(userId: String, spaceId: String, userIds: List<String>, role: String?): List<String> {
        val space = space(spaceId)
        if (role(space, userId) != "MODERATOR") throw Refused("res_NoPermission")
        val added = userIds.filter { it in model.users && it !in space.members }
        added.forEach { space.members[it] = role ?: "PARTICIPANT"; space.pending.remove(it) }
        return added
    }

    /** Spaces and topics whose text holds the term, for the spaces search. */
    fun search(userId: String, term: String, scope: String?, selected: List<String>): List<Space> {
        val readable = spaces.values.filter { it.type == "OPEN" || userId in it.members }
            .filter { selected.isEmpty() || it.spaceId in selected }
        return readable.filter { s ->
            val byName = listOf("name", "description").any { s.json[it]?.asString?.contains(term, true) == true }
            val byItems = items.values.any { i ->
                i.spaceId == s.spaceId && when (scope) {
                    "SPACES", "LABEL" -> false
                    "FILES" -> i.json.getAsJsonArray("attachments").any { it.asJsonObject["fileName"]?.asString?.contains(term, true) == true }
                    "TOPICBY" -> model.users[i.creatorId]?.json?.get("displayName")?.asString?.contains(term, true) == true
                    else -> i.json["content"].asString.contains(term, true) ||
                        (i.isTopic && i.head["subject"].asString.contains(term, true))
                }
            }
            // a label scope's term is the label's id: the spaces the user put that label on
            (scope == null || scope == "ALL" || scope == "SPACES") && byName || byItems || scope == "LABEL" && s.labels[userId]?.contains(term) == true
        }
    }
}
