/*
 * Stand-in for the SDK script's services (see README): the functions that the app's @JsService
 * interfaces call, by "<service>.<function>" (or the bare name for service ""). Each service has
 * one block below; a job adds its functions to its service's block.
 */
package com.torrovo.circuit.standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.torrovo.circuit.standin.StandInEngine.Call
import com.torrovo.circuit.standin.StandInEngine.Reply

object Services {

    val handlers = HashMap<String, (Call) -> Reply>()

    private fun service(name: String, functions: Map<String, (Call) -> Reply>) {
        functions.forEach { (fn, handler) -> handlers[if (name.isEmpty()) fn else "$name.$fn"] = handler }
    }

    private fun json(value: Any?): String = ServerModel.gson.toJson(value)

    private fun Call.localUser(): ServerModel.User =
        engine.localUserId?.let { model.users[it] } ?: throw IllegalStateException("not signed in")

    /** The signed-in user and the conversation of argument [convId] (default: the first argument), which they take part in. */
    private fun Call.conversation(convId: String = str(0)): Pair<ServerModel.User, ServerModel.Conversation> {
        val user = localUser()
        val conv = model.conversations[convId]?.takeIf { user.userId in it.participants }
            ?: throw IllegalStateException("res_ConversationNotFound")
        return user to conv
    }

    private fun Call.itemReply(): Reply {
        val (user, conv) = conversation()
        val item = model.item(conv.convId, str(1)) ?: return Reply.Error("res_ItemNotFound")
        return Reply.Node(model.itemJsonFor(item, user.userId).toString())
    }

    /** Adds the text item described by an AddTextItem: the new item, sent as /conversation/item/add. */
    private fun Call.addText(data: JsonObject): Reply {
        val (user, conv) = conversation(data["convId"].asString)
        val content = data["content"]?.takeIf { !it.isJsonNull }?.asString.orEmpty()
        val attachments = data["attachmentMetaData"]?.takeIf { it.isJsonArray }?.asJsonArray
        if (content.isBlank() && (attachments == null || attachments.size() == 0)) return Reply.Error("res_EmptyMessage")
        val item = model.addTextItem(conv.convId, user.userId, content,
            data["parentId"]?.takeIf { !it.isJsonNull }?.asString, data["subject"]?.takeIf { !it.isJsonNull }?.asString, attachments)
            ?: return Reply.Error("res_ItemNotFound")
        val itemJson = model.itemJsonFor(item, user.userId).toString()
        engine.fire("/conversation/item/add", itemJson)
        engine.fire("/conversation/update", model.conversationJson(conv, user.userId).toString())
        return Reply.Node(itemJson)
    }

    private fun Call.updated(item: ServerModel.Item, userId: String): Reply {
        val itemJson = model.itemJsonFor(item, userId).toString()
        engine.fire("/conversation/item/updated", itemJson)
        return Reply.Node(itemJson)
    }

    private fun Call.deleteText(): Reply {
        val (user, conv) = conversation()
        val item = model.item(conv.convId, str(1))
        return when {
            item == null -> Reply.Error("res_ItemNotFound")
            item.json["creatorId"].asString != user.userId -> Reply.Error("res_NotAllowed")
            else -> {
                item.text.addProperty("content", "")
                item.text.addProperty("state", "DELETED")
                item.text.addProperty("deletedBy", user.userId)
                item.json.addProperty("modificationTime", model.now())
                updated(item, user.userId)
            }
        }
    }

    private fun Call.like(like: Boolean): Reply {
        val (user, conv) = conversation()
        val item = model.item(conv.convId, str(1)) ?: return Reply.Error("res_ItemNotFound")
        val likes = item.text.getAsJsonArray("likedByUsers") ?: JsonArray().also { item.text.add("likedByUsers", it) }
        val has = likes.any { it.asString == user.userId }
        if (like && !has) likes.add(user.userId)
        if (!like && has) likes.remove(likes.first { it.asString == user.userId })
        return updated(item, user.userId)
    }

    private fun Call.flag(flag: Boolean): Reply {
        val (user, conv) = conversation()
        val item = model.item(conv.convId, str(1)) ?: return Reply.Error("res_ItemNotFound")
        if (flag) item.flaggedBy.add(user.userId) else item.flaggedBy.remove(user.userId)
        val itemJson = model.itemJsonFor(item, user.userId).toString()
        if (flag) {
            engine.fire("/conversation/item/setFlaggedItem", JsonObject().apply {
                addProperty("convId", conv.convId)
                addProperty("itemId", item.itemId)
            }.toString(), itemJson)
        } else {
            engine.fire("/conversation/item/clearFlaggedItem", itemJson)
        }
        // The user's flagged total (the conversation list's flagged row).
        engine.fire("/conversations/flagged/totalCountChanged", model.conversationsOf(user.userId).sumOf { c -> c.items.count { user.userId in it.flaggedBy } }.toString())
        return Reply.Done
    }

    /**
     * ({convId, numberOfTopics, addDividers, creationTime}): a page of the conversation's topics, its
     * threads with a subject, each the thread's parent item with its last reply time and its last
     * reply; by last reply, newest first, those before creationTime (none: the newest). With
     * addDividers a divider (a topic without parent item) starts each day of the page.
     */
    private fun Call.topics(): Reply {
        val params = args[0].asJsonObject
        val (user, conv) = conversation(params["convId"].asString)
        val before = params["creationTime"]?.asLong?.takeIf { it > 0 } ?: Long.MAX_VALUE
        // each topic with its last reply (none: null) and the time of that reply (none: the topic's own)
        val topics = model.threads(conv).filter { !it.json["text"]?.asJsonObject?.get("subject")?.takeIf { s -> !s.isJsonNull }?.asString.isNullOrEmpty() }
            .map { top -> conv.items.filter { it.parentItemId == top.itemId }.maxByOrNull { it.creationTime }.let { Triple(top, it, (it ?: top).creationTime) } }
            .filter { it.third < before }.sortedByDescending { it.third }
        val page = topics.take(params["numberOfTopics"]?.asInt ?: topics.size)
        val day = { time: Long -> java.time.Instant.ofEpochMilli(time).atZone(java.time.ZoneId.systemDefault()).toLocalDate() }
        val list = JsonArray()
        page.forEachIndexed { i, (top, last, time) ->
            if (params["addDividers"]?.asBoolean == true && (i == 0 || day(time) != day(page[i - 1].third))) list.add(JsonObject())
            list.add(JsonObject().apply {
                add("parentItem", model.itemJsonFor(top, user.userId).apply { addProperty("latestReplyTime", time) })
                last?.let { add("lastItem", model.itemJsonFor(it, user.userId)) }
            })
        }
        return Reply.Value(JsonObject().apply {
            add("conversationTopics", list)
            addProperty("hasOlderTopics", topics.size > page.size)
        }.toString())
    }

    /** Opens the connection again: registered while the session lives, else disconnected. */
    private fun Call.reconnect(): Reply {
        if (engine.registrationState == StandInEngine.REGISTERED) return Reply.Done
        val user = model.sessionUser(engine.sessionToken)
        if (user == null) {
            engine.changeRegistrationState(StandInEngine.DISCONNECTED)
            return Reply.Error("res_auth_SessionExpired")
        }
        engine.changeRegistrationState(StandInEngine.RECONNECTING)
        engine.changeRegistrationState(StandInEngine.CONNECTED)
        engine.changeRegistrationState(StandInEngine.REGISTERED)
        return Reply.Done
    }

    init {
        // The SDK itself: loading the services and connecting the signed-in user.
        service("", mapOf(
            "loadServices" to { c ->
                c.engine.loaded = true
                c.engine.guest = c.args.getOrNull(0)?.asBoolean ?: false
                c.engine.registrationState = StandInEngine.DISCONNECTED
                Reply.Done
            },
            // (host, clientId, userId, token): the token is a session from the sign-in (as the
            // session cookie "connect.sess=..." when no user is named), or the user's password.
            // (AddTextItem, isDraft): the new item, also sent as /conversation/item/add.
            "addTextItemAdapter" to { c -> c.addText(c.args[0].asJsonObject) },
            "setupConnectionsAdapter" to { c ->
                val host = c.args.getOrNull(1)?.takeIf { it.isJsonPrimitive }?.asString
                // a session the server no longer knows is renewed by the app first (StandInEngine.renewSession, at the base URL)
                val cookie = c.engine.sessionCookie(host)?.let { if (c.model.sessionUser(it) == null && c.engine.renewSession(c.args.getOrNull(2)?.asString)) c.engine.sessionCookie(host) else it }
                val login = c.str(2)
                val token = c.str(3).removePrefix("connect.sess=")
                val session = when {
                    c.model.sessionUser(cookie) != null -> cookie
                    c.model.sessionUser(token)?.let { login.isEmpty() || it.userId == login || it.email.equals(login, true) } == true -> token
                    else -> c.model.signIn(login, token)
                }
                val signedIn = c.model.sessionUser(session)
                if (signedIn == null) {
                    c.engine.changeRegistrationState(StandInEngine.DISCONNECTED)
                    Reply.Error("res_auth_InvalidCredentials")
                } else {
                    c.engine.sessionToken = session
                    c.engine.localUserId = signedIn.userId
                    c.engine.changeRegistrationState(StandInEngine.CONNECTED)
                    c.engine.fire("/localUser/init", json(signedIn.json))
                    // the user's initial data (GetStuff) that the registration waits for
                    c.engine.fire("/registration/stuff", json(JsonObject().apply { add("user", signedIn.json) }))
                    c.engine.changeRegistrationState(StandInEngine.REGISTERED)
                    Telephony.connected(c.engine, c.model)
                    SettingsStandIn.connected(c.engine, c.model)
                    Reply.Value(json(signedIn.json))
                }
            },
        ))

        service("mobileRegistrationSvc", mapOf(
            "state" to { c -> Reply.Value(json(c.engine.registrationState)) },
            "pingServer" to { c -> if (c.engine.registrationState == StandInEngine.REGISTERED) Reply.Value("true") else Reply.Error("res_NotConnected") },
            "getMaxUploadSize" to { c -> Reply.Value(c.model.settings["maxUploadSize"]?.toString() ?: "0") },
            "checkClientSettingsCapability" to { _ -> Reply.Value("true") },
            // The connection to the server: closed while asleep, opened again for a live session.
            "go2Sleep" to { c -> c.engine.changeRegistrationState(StandInEngine.DISCONNECTED); Reply.Done },
            "disconnect" to { c -> c.engine.changeRegistrationState(StandInEngine.DISCONNECTED); Reply.Done },
            "wakeUp" to { c -> c.reconnect() },
            "reconnect" to { c -> c.reconnect() },
            // renews a live session's registration: refused without one
            "refreshRegistration" to { c -> if (c.engine.registrationState == StandInEngine.REGISTERED) Reply.Done else Reply.Error("res_NotConnected") },
            // (countryCode): the regions a conference may run in, those serving the country first
            "getRegions" to { c ->
                val regions = (c.model.settings["regions"] ?: JsonArray()).asJsonArray.map { it.asJsonObject }
                val (own, other) = regions.partition { r -> r["countries"]?.asJsonArray?.any { it.asString == c.str(0) } == true }
                Reply.Value(JsonArray().apply { (own + other).forEach { add(it) } }.toString())
            },
            "logout" to { c ->
                c.model.endSession(c.engine.sessionToken)
                c.engine.sessionToken = null
                c.engine.localUserId = null
                c.engine.properties.clear() // the user's client state (list paging, searches): the next user starts afresh
                c.engine.changeRegistrationState(StandInEngine.LOGGING_OUT)
                c.engine.changeRegistrationState(StandInEngine.DISCONNECTED)
                Reply.Done
            },
        ))

        service("mobileConversationSvc", mapOf(
            // (count): the next conversations of the signed-in user, newest first.
            "loadMoreConversations" to { c ->
                val user = c.localUser()
                val all = c.model.conversationsOf(user.userId)
                val start = (c.engine.properties["conversationsLoaded"] ?: "0").toInt()
                val page = all.drop(start).take(c.args.getOrNull(0)?.asInt ?: all.size)
                c.engine.properties["conversationsLoaded"] = (start + page.size).toString()
                val result = JsonArray().apply { page.forEach { add(c.model.conversationJson(it, user.userId)) } }
                c.engine.fire("/conversations/loaded")
                // the load completes once: pages asked for past the end complete nothing again
                if (start + page.size >= all.size && c.engine.properties.putIfAbsent("conversationsLoadComplete", "true") == null) c.engine.fire("/conversations/loadComplete")
                Reply.Node(result.toString())
            },
            // (): the start-up load; with no one signed in there is nothing to load. True once
            // the signed-in user's whole list has been handed out.
            "loadConversations" to { c ->
                val userId = c.engine.localUserId
                if (userId == null) Reply.Value(json(false)) else {
                    c.engine.fire("/conversations/loaded")
                    val loaded = (c.engine.properties["conversationsLoaded"] ?: "0").toInt()
                    Reply.Value(json(loaded >= c.model.conversationsOf(userId).size))
                }
            },
            "isConversationsLoadComplete" to { c ->
                val loaded = (c.engine.properties["conversationsLoaded"] ?: "0").toInt()
                Reply.Value(json(loaded >= c.model.conversationsOf(c.localUser().userId).size))
            },
            "getConversationById" to { c ->
                val user = c.localUser()
                val conv = c.model.conversations[c.str(0)]?.takeIf { user.userId in it.participants }
                if (conv == null) Reply.Error("res_ConversationNotFound") else Reply.Node(c.model.conversationJson(conv, user.userId).toString())
            },
            "getCallsForSelector" to { _ -> Reply.Value("[]") },
            // (): the client's list of the signed-in user's conversations, newest first (the selector's unfiltered list).
            "getListPromise" to { c ->
                val user = c.localUser()
                Reply.Value(JsonArray().apply { c.model.conversationsOf(user.userId).forEach { add(c.model.conversationJson(it, user.userId)) } }.toString())
            },
            // Conversations joined as a guest: none in the stand-in; the filtered list is computed on each call.
            "getGuestConversations" to { _ -> Reply.Value("[]") },
            "resetFilteredConversations" to { _ -> Reply.Done },
            "getConversationsByLabel" to { c ->
                val user = c.localUser()
                val label = c.str(0)
                // the labels the user assigned (PeopleState)
                val list = c.model.conversationsOf(user.userId).filter { conv ->
                    synchronized(c.model.people) { c.model.people.assigned[user.userId]?.get(conv.convId)?.contains(label) == true }
                }
                Reply.Value(JsonArray().apply { list.forEach { add(c.model.conversationJson(it, user.userId)) } }.toString())
            },
            // (type): the user's conversations of that type (DIRECT, GROUP ...), newest first.
            "getConversationsByType" to { c ->
                val user = c.localUser()
                val list = c.model.conversationsOf(user.userId).filter { it.json["type"].asString == c.str(0) }
                Reply.Value(JsonArray().apply { list.forEach { add(c.model.conversationJson(it, user.userId)) } }.toString())
            },
            // (convId, count, comments, itemIds): the newest threads, or those holding the given items.
            "buildFeedAsync" to { c ->
                val (user, conv) = c.conversation()
                val ids = c.args.getOrNull(3)?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }.orEmpty()
                val threads = c.model.threads(conv).filter { t ->
                    ids.isEmpty() || ids.any { id -> id == t.itemId || conv.items.any { it.itemId == id && it.parentItemId == t.itemId } }
                }.take(c.args.getOrNull(1)?.asInt ?: Int.MAX_VALUE)
                Reply.Value(JsonArray().apply { threads.forEach { add(c.model.threadJson(conv, it, user.userId)) } }.toString())
            },
            // (convId, before, count, offset, after): threads created before `before` (0: the newest)
            // and after `after` (0: no bound), newest first.
            "getOlderThreads" to { c ->
                val (user, conv) = c.conversation()
                val before = c.args[1].asLong.takeIf { it > 0 } ?: Long.MAX_VALUE
                val after = c.args.getOrNull(4)?.asLong ?: 0
                val threads = c.model.threads(conv, before).filter { it.creationTime > after }.take(c.int(2))
                Reply.Value(JsonArray().apply { threads.forEach { add(c.model.threadJson(conv, it, user.userId)) } }.toString())
            },
            // The topics panel (TopicListingDataSource): the first page, then the older ones.
            "buildTopicsAsync" to { c -> c.topics() },
            "getOlderTopics" to { c -> c.topics() },
            // (convId, [{itemId, creationTime, parentId}], flag): the threads of the given items (an empty parentId: none), each with its replies.
            "syncThreadItems" to { c ->
                val (user, conv) = c.conversation()
                val tops = c.args[1].asJsonArray.mapNotNull { d ->
                    val o = d.asJsonObject
                    val id = o["parentId"]?.takeIf { !it.isJsonNull }?.asString?.takeIf { it.isNotEmpty() } ?: o["itemId"].asString
                    c.model.item(conv.convId, id)?.let { c.model.item(conv.convId, it.parentItemId ?: it.itemId) }
                }.distinctBy { it.itemId }
                Reply.Value(JsonArray().apply { tops.forEach { add(c.model.threadJson(conv, it, user.userId)) } }.toString())
            },
            // (convId, threadId, limit, from, to): the thread's replies in creation order.
            "expandThread" to { c ->
                val (user, conv) = c.conversation()
                val replies = conv.items.filter { it.parentItemId == c.str(1) }.sortedBy { it.creationTime }.take(c.int(2))
                Reply.Value(JsonObject().apply {
                    add("comments", JsonArray().apply { replies.forEach { add(c.model.itemJsonFor(it, user.userId)) } })
                    addProperty("hasOlderComments", false)
                }.toString())
            },
            "getItemById" to { c -> c.itemReply() },
            "getItemFromCache" to { c -> c.itemReply().let { if (it is Reply.Node) Reply.Value(it.json) else Reply.Value("null") } },
            "getThreadItemsFromCache" to { c ->
                val (user, conv) = c.conversation()
                Reply.Value(JsonArray().apply {
                    conv.items.filter { it.itemId == c.str(1) || it.parentItemId == c.str(1) }.sortedBy { it.creationTime }
                        .forEach { add(c.model.itemJsonFor(it, user.userId)) }
                }.toString())
            },
            // (AddTextItem): the item the user published from a draft.
            "publishDraftMessage" to { c -> c.addText(c.args[0].asJsonObject) },
            // (UpdateTextItem): only the item's creator may edit it.
            "updateTextItem" to { c ->
                val data = c.args[0].asJsonObject
                val (user, conv) = c.conversation(data["convId"].asString)
                val item = c.model.item(conv.convId, data["itemId"].asString)
                when {
                    item == null -> Reply.Error("res_ItemNotFound")
                    item.json["creatorId"].asString != user.userId -> Reply.Error("res_NotAllowed")
                    else -> {
                        data["content"]?.let { item.text.add("content", it) }
                        data["subject"]?.let { item.text.add("subject", it) }
                        item.text.addProperty("state", "EDITED")
                        item.json.addProperty("modificationTime", c.model.now())
                        c.updated(item, user.userId)
                    }
                }
            },
            "likeItem" to { c -> c.like(true) },
            "unlikeItem" to { c -> c.like(false) },
            "flagItem" to { c -> c.flag(true) },
            "unflagItem" to { c -> c.flag(false) },
            "getAllCachedFlaggedItems" to { c ->
                val user = c.localUser()
                Reply.Value(JsonArray().apply {
                    c.model.conversationsOf(user.userId).flatMap { it.items }.filter { user.userId in it.flaggedBy }
                        .forEach { add(c.model.itemJsonFor(it, user.userId)) }
                }.toString())
            },
            "getFlaggedItemsCount" to { c ->
                val user = c.localUser()
                Reply.Value(c.model.conversationsOf(user.userId).sumOf { conv -> conv.items.count { user.userId in it.flaggedBy } }.toString())
            },
            // (convId, itemId): the text is removed, the item stays as deleted; only its creator may.
            "deleteTextItem" to { c -> c.deleteText() },
            // (convId, itemId, hard): the feed's "Delete" of a message.
            "deleteItem" to { c -> c.deleteText() },
            "markItemsAsRead" to { c ->
                val (_, conv) = c.conversation()
                Reply.Node(conv.items.size.toString())
            },
            "typing" to { c ->
                val (user, conv) = c.conversation()
                c.model.setTyping(conv.convId, user.userId, c.args.getOrNull(1)?.asBoolean ?: false)
                Reply.Done
            },
            "subscribeToTypingIndicatorEvents" to { _ -> Reply.Done },
            "unsubscribeFromTypingIndicatorEvents" to { _ -> Reply.Done },
            // (convId, {page, direction, size, type}): the files of the conversation's items.
            "getConversationAttachments" to { c ->
                val (_, conv) = c.conversation()
                val query = c.args[1].asJsonObject
                val start = query["page"]?.takeIf { it.isJsonObject }?.asJsonObject?.get("lastIndex")?.asString?.toIntOrNull() ?: 0
                val size = query["size"]?.asInt ?: Int.MAX_VALUE
                val newestFirst = query["direction"]?.asString != "ASC"
                val files = conv.items.sortedBy { it.creationTime }.let { if (newestFirst) it.reversed() else it }.flatMap { item ->
                    item.json.getAsJsonArray("attachments")?.map { a ->
                        a.asJsonObject.deepCopy().apply {
                            addProperty("type", "FILE")
                            addProperty("creationTime", item.creationTime)
                            addProperty("modificationTime", item.json["modificationTime"].asLong)
                            addProperty("creatorId", item.json["creatorId"].asString)
                            addProperty("isLightboxCompatible", this["mimeType"].asString.startsWith("image/"))
                            addProperty("uri", StandInHttpServer.fileUri(this["fileId"].asString))
                        }
                    }.orEmpty()
                }
                val page = files.drop(start).take(size)
                Reply.Args(JsonArray().apply { page.forEach { add(it) } }.toString(), json((start + page.size).toString()))
            },
        ))

        // The settings area: mentions (activity stream) and circuit-lab feature flags.
        service("mobileActivityStreamSvc", mapOf(
            // (since, limit): the user's mentions older than since (0: the newest), newest first.
            "getNotifications" to { c ->
                Reply.Value(SettingsStandIn.page(c.model, c.localUser(), c.args[0].asLong, c.int(1)).toString())
            },
            "getNotificationUnreadCount" to { c -> Reply.Value(json(SettingsStandIn.unreadCount(c.model, c.localUser()))) },
            "markAsRead" to { c ->
                val user = c.localUser()
                if (SettingsStandIn.markRead(c.model, user, c.str(0), c.args.getOrNull(1)?.asBoolean ?: true)) {
                    c.engine.fire("/activityStream/activityMarkedRead", json(c.str(0)))
                    c.engine.fire("/activityStream/activityUnreadCounterUpdate", json(SettingsStandIn.unreadCount(c.model, user)))
                    Reply.Done
                } else {
                    Reply.Error("res_NotificationNotFound")
                }
            },
            "markAllAsRead" to { c ->
                SettingsStandIn.markAllRead(c.model, c.localUser())
                c.engine.fire("/activityStream/activityMarkAllRead", "true")
                c.engine.fire("/activityStream/activityUnreadCounterUpdate", "0")
                Reply.Done
            },
        ))

        // The guest links' check for the calendar (SettingsStandIn.kt).
        service("", SettingsStandIn.sdk)
        service("mobileUtilSvc", mapOf(
            // (key): the server's FAQ page of the article [key], under the tenant's FAQ address.
            "getFaqUrl" to { c ->
                val base = c.model.settings.get("faqBaseUrl")?.asString
                if (base == null || c.str(0).isEmpty()) Reply.Error("res_UnexpectedError") else Reply.Value(json("$base/${c.str(0)}"))
            },
        ))

        service("mobileCircuitLabSvc", mapOf(
            // (feature): the user's own setting (none before sign-in), else the tenant's default in the data file.
            "isFeatureEnabled" to { c ->
                val flags = c.engine.localUserId?.let { SettingsStandIn.featureFlags(c.model, it) } ?: emptyMap()
                val default = c.model.settings.getAsJsonObject("features")?.get(c.str(0))?.asBoolean ?: false
                Reply.Value(json(flags[c.str(0)] ?: default))
            },
            "setFeature" to { c ->
                SettingsStandIn.featureFlags(c.model, c.localUser().userId)[c.str(0)] = c.args[1].asBoolean
                Reply.Value("true")
            },
        ))

        // Spaces: browse, join, post, like, pin, files, search (SpaceServices.kt).
        service("mobileSpaceSvc", SpaceServices.space)
        service("mobileSearchSpaceSvc", SpaceServices.search)

        // People: users, search, profile and status, conversation management (PeopleServices.kt).
        PeopleServices.register(::service)

        // Telephony (Telephony.kt): phone calls, call history, forwarding, routing, voicemail.
        service("mobilePhoneCallSvc", Telephony.phoneCallSvc)
        service("mobilePhoneCallLogSvc", Telephony.phoneCallLogSvc)
        service("mobileCstaSvc", Telephony.cstaSvc)
        service("mobileTelephonySettingsSvc", Telephony.telephonySettingsSvc)
        service("mobileVoicemailSvc", Telephony.voicemailSvc)
        service("mobileUserProfileSvc", Telephony.userProfileSvc)
        service("mobileConversationSvc", Telephony.conversationSvc)

        // Sign-in: the password policy and check, the change of the password (PasswordServices.kt).
        service("PasswordMgmt", PasswordServices.passwordMgmt)
        service("mobileUserProfileSvc", PasswordServices.userProfile)

        // Calls, guest sign-in, whiteboard and meeting-room devices: CallServices.kt
        CallServices.blocks.forEach { (name, functions) -> service(name, functions) }
    }
}
