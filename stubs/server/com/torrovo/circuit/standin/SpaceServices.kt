/*
 * Stand-in for the SDK script's spaces services (see README): "mobileSpaceSvc" (unnamed/DataStore,
 * SpaceService) and "mobileSearchSpaceSvc" (unnamed/SpaceSearchService), answered from the
 * server's SpaceStore, with the events the server sends on each change.
 */
package com.torrovo.circuit.standin

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.torrovo.circuit.standin.StandInEngine.Call
import com.torrovo.circuit.standin.StandInEngine.Reply

object SpaceServices {

    private fun Call.userId(): String = engine.localUserId ?: throw SpaceStore.Refused("res_NotConnected")

    private val Call.store: SpaceStore get() = model.spaces

    private fun Call.obj(i: Int): JsonObject = args[i].asJsonObject

    private fun Call.optStr(i: Int): String? = args.getOrNull(i)?.takeUnless { it.isJsonNull }?.asString

    /** Runs a handler, turning a refusal into the SDK's error. */
    private fun handle(body: (Call) -> Reply): (Call) -> Reply = { c ->
        try {
            body(c)
        } catch (e: SpaceStore.Refused) {
            Reply.Error(e.message ?: "res_UnexpectedError")
        }
    }

    private fun Call.spaces(list: List<SpaceStore.Space>, hasMore: Boolean = false, pointer: String? = null) =
        JsonObject().apply {
            add("spaces", JsonArray().apply { list.forEach { add(store.spaceJson(it, userId())) } })
            addProperty("hasMore", hasMore)
            pointer?.let { addProperty("searchPointer", it) }
        }

    private fun Call.items(list: List<SpaceStore.Item>) =
        JsonArray().apply { list.forEach { add(store.itemJson(it, userId())) } }

    private fun Call.fireSpace(space: SpaceStore.Space) = engine.fire("/space/updated", store.spaceJson(space, userId()).toString())

    private fun Call.assignLabels(assign: Boolean): Reply {
        val ids = store.assignLabels(userId(), str(0), args[1].asJsonArray.map { it.asString }, assign)
        fireSpace(store.space(str(0)))
        return value(ServerModel.gson.toJsonTree(ids))
    }

    private fun value(e: JsonElement): Reply = Reply.Value(e.toString())

    /** A page of a list and the rest: (page, hasMore) from a start index and a page size. */
    private fun <T> List<T>.page(start: Int, size: Int): Pair<List<T>, Boolean> =
        drop(start).take(size).let { it to (start + it.size < this.size) }

    private const val PAGE = 25

    val space: Map<String, (Call) -> Reply> = mapOf(
        // The user's spaces in pages: getSpaces starts over, loadMoreSpaces goes on.
        "getSpaces" to handle { c ->
            val (page, more) = c.store.spacesOf(c.userId()).page(0, PAGE)
            c.engine.properties["spacesLoaded"] = page.size.toString()
            value(c.spaces(page, more))
        },
        "loadMoreSpaces" to handle { c ->
            val start = c.engine.properties["spacesLoaded"]?.toInt() ?: 0
            val (page, more) = c.store.spacesOf(c.userId()).page(start, PAGE)
            c.engine.properties["spacesLoaded"] = (start + page.size).toString()
            value(c.spaces(page, more))
        },
        // (filters): by role ("MODERATOR"), favourites ("FAVORITE") or the user's label ids (the spaces that carry one).
        "getSpacesByFilter" to handle { c ->
            val filters = c.args[0].asJsonArray.map { it.asString }.toSet()
            val roles = filters.filter { it in setOf("MODERATOR", "AUTHOR", "PARTICIPANT", "READER") }.toSet()
            val labels = filters - roles - "FAVORITE"
            val list = c.store.spacesOf(c.userId(), roles.ifEmpty { null })
                .filter { "FAVORITE" !in filters || c.userId() in it.favoriteOf }
                .filter { s -> labels.isEmpty() || s.labels[c.userId()].orEmpty().any { it in labels } }
            val (page, more) = list.page(0, PAGE)
            c.engine.properties["spacesLoaded"] = page.size.toString()
            value(c.spaces(page, more))
        },
        // (): GetFavoriteSpacesResult: each favorite space with its position, and the most a user may have
        // (the data file's settings.maxFavoriteSpaces).
        "getFavorites" to handle { c ->
            value(JsonObject().apply {
                add("favoriteSpaces", JsonArray().apply {
                    c.store.spacesOf(c.userId()).filter { c.userId() in it.favoriteOf }.forEachIndexed { i, s ->
                        add(JsonObject().apply { add("space", c.store.spaceJson(s, c.userId())); addProperty("position", i) })
                    }
                })
                addProperty("maxFavoriteSpaces", c.model.settings["maxFavoriteSpaces"]?.asInt ?: 50)
            })
        },
        // (params: sortBy, sortOrder, filter, query, numberOfResults, pagePointer)
        "getDirectory" to handle { c ->
            val p = c.obj(0)
            fun s(k: String) = p[k]?.takeUnless { it.isJsonNull }?.asString
            var list = c.store.directory(c.userId(), s("query"), s("filter"))
            if (s("sortBy") == "NUMBER_OF_PARTICIPANTS") list = list.sortedBy { it.members.size }
            if (s("sortOrder") == "DESCENDING") list = list.reversed()
            val start = s("pagePointer")?.toInt() ?: 0
            val (page, more) = list.page(start, p["numberOfResults"]?.asInt ?: PAGE)
            value(c.spaces(page, more, if (more) (start + page.size).toString() else null))
        },
        "getSpace" to handle { c -> value(c.store.spaceJson(c.store.space(c.str(0)), c.userId())) },
        "getSpacesByIds" to handle { c ->
            value(JsonArray().apply {
                c.args[0].asJsonArray.mapNotNull { c.store.spaces[it.asString] }.forEach { add(c.store.spaceJson(it, c.userId())) }
            })
        },
        // (spaceId, page size): the space, its welcome box and its first topics.
        "selectSpace" to handle { c ->
            val space = c.store.readable(c.str(0), c.userId())
            val (page, more) = c.store.topicsOf(space).page(0, c.args.getOrNull(1)?.asInt?.takeIf { it > 0 } ?: PAGE)
            value(JsonObject().apply {
                add("space", c.store.spaceJson(space, c.userId()))
                add("welcomeBox", JsonObject().apply {
                    addProperty("itemId", "wb-" + space.spaceId)
                    addProperty("spaceId", space.spaceId)
                    addProperty("subType", "WELCOME_BOX")
                    addProperty("content", space.json["description"]?.asString ?: "")
                    addProperty("creatorId", space.json["creatorId"]?.asString ?: space.members.keys.firstOrNull() ?: "")
                    addProperty("creationTime", space.json["creationTime"].asLong)
                })
                add("items", c.items(page))
                addProperty("hasMore", more)
            })
        },
        // (spaceId, limit, cursor): topics older than the cursor (last activity time).
        "getTopics" to handle { c ->
            val space = c.store.readable(c.str(0), c.userId())
            val cursor = c.args.getOrNull(2)?.takeUnless { it.isJsonNull }?.asLong?.takeIf { it > 0 }
            val list = c.store.topicsOf(space).filter { t ->
                cursor == null || (c.store.repliesOf(t).lastOrNull()?.creationTime ?: t.creationTime) < cursor
            }
            val (page, more) = list.page(0, c.int(1).takeIf { it > 0 } ?: PAGE)
            value(JsonObject().apply { add("items", c.items(page)); addProperty("hasMore", more) })
        },
        // (topicId, limit, nativeRepliesLength, repliesLimit, replyIds): the topic and its newest replies.
        "getTopicWithReplies" to handle { c ->
            val topic = c.store.item(c.str(0)).takeIf { it.isTopic } ?: throw SpaceStore.Refused("res_ItemNotFound")
            c.store.readable(topic.spaceId, c.userId())
            val replies = c.store.repliesOf(topic)
            val limit = c.args.getOrNull(3)?.asInt?.takeIf { it > 0 } ?: PAGE
            value(JsonObject().apply {
                add("topic", c.store.itemJson(topic, c.userId()))
                add("replies", c.items(replies.takeLast(limit)))
                add("additionalReplies", JsonArray())
                addProperty("hasMoreReplies", replies.size > limit)
                add("bestAnswers", c.items(topic.bestAnswers.mapNotNull { c.store.items[it] }))
            })
        },
        // (topicId, cursor, limit, direction): replies before or after the cursor time.
        "getReplies" to handle { c ->
            val topic = c.store.item(c.str(0))
            c.store.readable(topic.spaceId, c.userId())
            val cursor = c.args[1].asLong
            val limit = c.int(2)
            val replies = c.store.repliesOf(topic)
            val (page, more) = if (c.str(3) == "BEFORE") {
                val older = replies.filter { it.creationTime < cursor }
                older.takeLast(limit) to (older.size > limit)
            } else {
                replies.filter { it.creationTime > cursor }.page(0, limit)
            }
            value(JsonObject().apply { add("items", c.items(page)); addProperty("hasMore", more) })
        },
        "getItemsByIds" to handle { c -> value(c.items(c.args[0].asJsonArray.mapNotNull { c.store.items[it.asString] })) },
        "joinSpace" to handle { c ->
            val space = c.store.join(c.userId(), c.str(0))
            c.fireSpace(space)
            value(JsonObject().apply { add("space", c.store.spaceJson(space, c.userId())) })
        },
        "requestAccess" to handle { c ->
            c.fireSpace(c.store.requestAccess(c.userId(), c.str(0), c.optStr(1) ?: ""))
            Reply.Done
        },
        "leaveSpace" to handle { c ->
            val space = c.store.leave(c.userId(), c.str(0))
            c.engine.fire("/space/left", ServerModel.gson.toJson(space.spaceId))
            Reply.Done
        },
        // (CreateTopicData)
        "createTopic" to handle { c ->
            val d = c.obj(0)
            val item = c.store.createTopic(c.userId(), d["spaceId"].asString, d["subject"]?.asString ?: "",
                d["content"]?.asString ?: "", d["attachments"]?.takeIf { it.isJsonArray }?.asJsonArray)
            val json = c.store.itemJson(item, c.userId())
            c.engine.fire("/space/topic/created", json.toString())
            c.engine.fire("/space/item/new", json.toString())
            value(JsonObject().apply { add("item", json) })
        },
        // (CreateReplyData)
        "createReply" to handle { c ->
            val d = c.obj(0)
            val item = c.store.createReply(c.userId(), d["spaceId"].asString, d["topicId"].asString,
                d["content"]?.asString ?: "", d["attachments"]?.takeIf { it.isJsonArray }?.asJsonArray)
            val json = c.store.itemJson(item, c.userId())
            c.engine.fire("/space/item/new", json.toString())
            value(json)
        },
        // (UpdateTopicOrSimilarData: itemId, subject, content)
        "updateTopic" to handle { c ->
            val d = c.obj(0)
            val item = c.store.update(c.userId(), d["itemId"].asString, d["subject"]?.asString, d["content"]?.asString)
            val json = c.store.itemJson(item, c.userId())
            c.engine.fire("/space/topic/updated", json.toString())
            value(JsonObject().apply { add("topic", json) })
        },
        // (UpdateSpaceReplyData: itemId, content)
        "updateReply" to handle { c ->
            val d = c.obj(0)
            val item = c.store.update(c.userId(), d["itemId"].asString, null, d["content"]?.asString)
            val json = c.store.itemJson(item, c.userId())
            c.engine.fire("/space/reply/updated", json.toString())
            value(JsonObject().apply { add("reply", json) })
        },
        "deleteItem" to handle { c ->
            val item = c.store.delete(c.userId(), c.str(0))
            if (item.isTopic) c.engine.fire("/space/topic/deleted", ServerModel.gson.toJson(item.itemId))
            else c.engine.fire("/space/reply/updated", c.store.itemJson(item, c.userId()).apply { addProperty("status", "DELETED") }.toString())
            Reply.Done
        },
        "likeItem" to handle { c ->
            if (c.store.like(c.userId(), c.str(0), true)) c.engine.fire("/space/item/liked", ServerModel.gson.toJson(c.str(0)))
            Reply.Done
        },
        "unlikeItem" to handle { c ->
            if (c.store.like(c.userId(), c.str(0), false)) c.engine.fire("/space/item/unliked", ServerModel.gson.toJson(c.str(0)))
            Reply.Done
        },
        // (itemId, cursor): who liked the item.
        "getLikes" to handle { c ->
            val item = c.store.item(c.str(0))
            c.store.readable(item.spaceId, c.userId())
            value(JsonObject().apply {
                add("participants", JsonArray().apply { item.likes.mapNotNull { c.store.participantJson(it, null) }.forEach { add(it) } })
                addProperty("numberOfLikes", item.likes.size)
                addProperty("hasMore", false)
            })
        },
        // (spaceId, labelIds): the user's labels put on (or taken off) the space; the space's label ids for the user.
        "assignLabels" to handle { c -> c.assignLabels(true) },
        "unassignLabels" to handle { c -> c.assignLabels(false) },
        "getPinnedTopics" to handle { c -> value(c.store.pinnedJson(c.store.readable(c.str(0), c.userId()))) },
        // (spaceId, topicId, position)
        "pinTopic" to handle { c ->
            c.fireSpace(c.store.pin(c.userId(), c.str(0), c.str(1), c.args.getOrNull(2)?.takeUnless { it.isJsonNull }?.asInt))
            Reply.Done
        },
        "unpinTopic" to handle { c ->
            c.fireSpace(c.store.unpin(c.userId(), c.str(0), c.str(1)))
            Reply.Done
        },
        // (spaceId, GetFilesQueryData): the files of the space's topics and replies.
        "getFiles" to handle { c ->
            val space = c.store.readable(c.str(0), c.userId())
            val q = c.obj(1)
            fun s(k: String) = q[k]?.takeUnless { it.isJsonNull }?.asString
            val start = s("searchPointer")?.toInt() ?: 0
            val (page, more) = c.store.files(space, s("query"), s("sortBy"), s("sortOrder"))
                .page(start, q["numberOfResults"]?.takeUnless { it.isJsonNull }?.asInt ?: PAGE)
            value(JsonObject().apply {
                add("documents", JsonArray().apply { page.forEach { add(it) } })
                addProperty("hasMore", more)
                if (more) addProperty("searchPointer", (start + page.size).toString())
            })
        },
        // (spaceId, params): the members, moderators first.
        "getParticipants" to handle { c ->
            val space = c.store.readable(c.str(0), c.userId())
            val order = listOf("MODERATOR", "AUTHOR", "PARTICIPANT", "READER")
            value(JsonObject().apply {
                add("participants", JsonArray().apply {
                    space.members.entries.sortedBy { order.indexOf(it.value) }
                        .mapNotNull { c.store.participantJson(it.key, space) }.forEach { add(it) }
                })
                addProperty("hasMore", false)
            })
        },
        "getPendingParticipants" to handle { c ->
            val space = c.store.space(c.str(0))
            value(JsonObject().apply {
                add("participants", JsonArray().apply {
                    space.pending.keys.mapNotNull { c.store.participantJson(it, space) }.forEach { add(it) }
                })
                addProperty("hasMore", false)
            })
        },
        // (spaceId, query): users to add, with whether they are members already.
        "addParticipantsSearch" to handle { c ->
            val space = c.store.space(c.str(0))
            val q = c.str(1)
            value(JsonObject().apply {
                add("participants", JsonArray().apply {
                    c.model.users.values.filter { it.userId != c.userId() }
                        .filter { it.json["displayName"].asString.contains(q, true) || it.email.contains(q, true) }
                        .mapNotNull { c.store.participantJson(it.userId, space) }.forEach { add(it) }
                })
                addProperty("hasMore", false)
            })
        },
        "searchSpaceParticipants" to handle { c ->
            val space = c.store.readable(c.str(0), c.userId())
            val q = c.str(1)
            value(JsonObject().apply {
                add("participants", JsonArray().apply {
                    space.members.keys.mapNotNull { c.store.participantJson(it, space) }
                        .filter { it["displayName"].asString.contains(q, true) }.forEach { add(it) }
                })
                addProperty("hasMore", false)
            })
        },
        // (spaceId, userIds, role)
        "addParticipants" to handle { c ->
            val added = c.store.addParticipants(c.userId(), c.str(0), c.args[1].asJsonArray.map { it.asString }, c.optStr(2))
            val space = c.store.space(c.str(0))
            c.engine.fire("/space/participants/added", ServerModel.gson.toJson(added))
            c.fireSpace(space)
            value(ServerModel.gson.toJsonTree(added))
        },
        // (spaceId, userId) and (spaceId, userId, reason)
        "acceptPendingParticipant" to handle { c ->
            c.fireSpace(c.store.decidePending(c.userId(), c.str(0), c.str(1), true))
            Reply.Done
        },
        "declinePendingParticipant" to handle { c ->
            c.fireSpace(c.store.decidePending(c.userId(), c.str(0), c.str(1), false))
            Reply.Done
        },
        "favorite" to handle { c ->
            val space = c.store.space(c.str(0))
            if (c.userId() !in space.members) throw SpaceStore.Refused("res_NotAMember")
            space.favoriteOf.add(c.userId())
            c.engine.fire("/space/favorited", ServerModel.gson.toJson(space.spaceId))
            Reply.Done
        },
        "unfavorite" to handle { c ->
            val space = c.store.space(c.str(0))
            space.favoriteOf.remove(c.userId())
            c.engine.fire("/space/unfavorited", ServerModel.gson.toJson(space.spaceId))
            Reply.Done
        },
        // The user's own flags: the item's flag shows for that user only, in the flagged list.
        "flagItem" to handle { c ->
            if (c.store.flag(c.userId(), c.str(0), true)) c.engine.fire("/space/item/flagged", ServerModel.gson.toJson(c.str(0)))
            Reply.Done
        },
        "unflagItem" to handle { c ->
            if (c.store.flag(c.userId(), c.str(0), false)) c.engine.fire("/space/item/unflagged", ServerModel.gson.toJson(c.str(0)))
            Reply.Done
        },
        // (timestamp, direction, cursor, limit): the items flagged before (or after) the time, the last flagged first.
        "getFlaggedItems" to handle { c ->
            val time = c.args[0].asLong
            val after = c.optStr(1) == "AFTER"
            val list = c.store.flaggedOf(c.userId()).filter { (it.flaggedBy[c.userId()]!! > time) == after }
            val start = c.optStr(2)?.toInt() ?: 0
            val (page, more) = list.page(start, c.args.getOrNull(3)?.takeUnless { it.isJsonNull }?.asInt?.takeIf { it > 0 } ?: PAGE)
            value(JsonObject().apply {
                add("items", JsonArray().apply { page.forEach { add(c.store.flaggedJson(it, c.userId())) } })
                addProperty("hasMore", more)
                if (more) addProperty("searchPointer", (start + page.size).toString())
            })
        },
        "getFlaggedItemsByIds" to handle { c ->
            val ids = c.args[0].asJsonArray.map { it.asString }
            value(JsonArray().apply { c.store.flaggedOf(c.userId()).filter { it.itemId in ids }.forEach { add(c.store.flaggedJson(it, c.userId())) } })
        },
        "getFlaggedItemsCount" to handle { c -> Reply.Value(c.store.flaggedOf(c.userId()).size.toString()) },
        // (spaceId, topicId, replyId): the question's good answers; its readers are told (spaceId, topicId, replyId).
        "markBestAnswer" to handle { c ->
            if (c.store.markBestAnswer(c.userId(), c.str(0), c.str(1), c.str(2), true))
                c.engine.fire("/space/question/marked", *(0..2).map { ServerModel.gson.toJson(c.str(it)) }.toTypedArray())
            Reply.Done
        },
        "unmarkBestAnswer" to handle { c ->
            if (c.store.markBestAnswer(c.userId(), c.str(0), c.str(1), c.str(2), false))
                c.engine.fire("/space/question/unmarked", *(0..2).map { ServerModel.gson.toJson(c.str(it)) }.toTypedArray())
            Reply.Done
        },
        "subscribe" to handle { _ -> Reply.Done },
        "unsubscribe" to handle { _ -> Reply.Done },
        "unselectTopic" to handle { _ -> Reply.Done },
        "clearNCA" to handle { _ -> Reply.Done },
        // The user's read time of a space: the user's clients are told, and their lists reload.
        "updateReadTimestamp" to handle { c ->
            c.engine.fire("/space/updateReadTimestamp")
            Reply.Done
        },
    )

    /** mobileSearchSpaceSvc: one search at a time per engine, kept until cleared. */
    val search: Map<String, (Call) -> Reply> = mapOf(
        // (searchTerms, selectedSpacesIds)
        "startSearch" to handle { c ->
            val term = c.args[0].asJsonArray.firstOrNull()?.asJsonObject ?: throw SpaceStore.Refused("res_SearchTermMissing")
            val text = term["searchTerm"]?.asString?.trim().orEmpty()
            if (text.isEmpty()) throw SpaceStore.Refused("res_SearchTermMissing")
            val selected = c.args.getOrNull(1)?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString } ?: emptyList()
            val found = c.store.search(c.userId(), text, term["scope"]?.asString, selected)
            c.engine.properties["spaceSearch"] = found.joinToString(",") { it.spaceId }
            c.engine.properties["spaceSearchTerm"] = text
            Reply.Value("true")
        },
        "getSearchResult" to handle { c ->
            val ids = c.engine.properties["spaceSearch"] ?: throw SpaceStore.Refused("res_NoSearch")
            value(c.spaces(ids.split(',').filter { it.isNotEmpty() }.mapNotNull { c.store.spaces[it] }))
        },
        "clearSearch" to handle { c ->
            c.engine.properties.remove("spaceSearch")
            c.engine.properties.remove("spaceSearchTerm")
            Reply.Done
        },
        // (spaceId): the topics of one space that match the last search.
        "executeDetailSearch" to handle { c ->
            c.store.readable(c.str(0), c.userId())
            c.engine.properties["spaceSearchTerm"] ?: throw SpaceStore.Refused("res_NoSearch")
            Reply.Value("true")
        },
        "getDetailedSearchResults" to handle { c ->
            val space = c.store.readable(c.str(0), c.userId())
            val term = c.optStr(1) ?: c.engine.properties["spaceSearchTerm"] ?: throw SpaceStore.Refused("res_NoSearch")
            val matches = c.store.topicsOf(space).mapNotNull { t ->
                val hits = (listOf(t) + c.store.repliesOf(t)).filter {
                    it.json["content"].asString.contains(term, true) ||
                        (it.isTopic && it.head["subject"].asString.contains(term, true))
                }
                if (hits.isEmpty()) null else t to hits
            }
            val files = c.store.files(space, term, null, null).map { it.asJsonObject["fileId"].asString }
            value(JsonObject().apply {
                add("matchedTopics", JsonArray().apply {
                    matches.forEach { (t, hits) ->
                        add(JsonObject().apply {
                            addProperty("topicId", t.itemId)
                            add("searchItemContexts", JsonArray().apply {
                                hits.forEach { h -> add(JsonObject().apply { addProperty("itemId", h.itemId); addProperty("creationTime", h.creationTime) }) }
                            })
                        })
                    }
                })
                add("matchedFileIDs", ServerModel.gson.toJsonTree(files))
                addProperty("tooManyResults", false)
            })
        },
    )
}
