/*
 * Stand-in for the server's call handling (part of the JS engine stand-in, see README): each
 * call's state (who is in it, muted, video, screen share, recording, transcription, whiteboard,
 * questions), the guest links of conversations and the meeting-room devices with their PINs. Every
 * change is sent to the clients (engines) of the users in the call as the server's call events.
 */
package com.torrovo.circuit.standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.UUID

class CallRegistry(private val model: ServerModel, data: JsonObject) {

    class Member(val userId: String) {
        var muted = false
        var video = false
        var screenShare = false
    }

    class Call(val callId: String, val convId: String, val conference: Boolean, val ownerId: String) {
        /** Users in the call, in the order they joined */
        val members = LinkedHashMap<String, Member>()
        /** Users that a direct call rings and that have not answered */
        val ringing = LinkedHashSet<String>()
        /** Everyone who was ever in the call */
        val joined = LinkedHashSet<String>()
        var terminated = false
        var creationTime = 0L
        var endedTime = 0L
        var establishedTime = 0L
        var recording: String? = null
        var recordingUserId: String? = null
        var transcription = false
        var whiteboard: JsonObject? = null
        val whiteboardElements = ArrayList<JsonObject>()
        var whiteboardBackground: JsonObject? = null
        val questions = ArrayList<JsonObject>()
        /** The call's RTC item in its conversation's feed */
        var itemId: String? = null
    }

    /** A meeting-room device: a user that joins a call when invited with its PIN */
    class MeetingPoint(val json: JsonObject, val pin: String) {
        val userId: String get() = json["userId"].asString
    }

    val calls = LinkedHashMap<String, Call>()
    /** guest link token → conversation id */
    val guestLinks = HashMap<String, String>()
    val meetingPoints = LinkedHashMap<String, MeetingPoint>()
    val ratings = ArrayList<JsonObject>()

    init {
        data.getAsJsonArray("conversations").forEach { e ->
            val o = e.asJsonObject
            o["guestToken"]?.let { guestLinks[it.asString] = o["convId"].asString }
        }
        data.getAsJsonArray("meetingPoints")?.forEach { e ->
            val o = e.asJsonObject.deepCopy()
            val pin = o.remove("pin").asString
            o.addProperty("displayName", "${o["firstName"].asString} ${o["lastName"]?.asString.orEmpty()}".trim())
            o.addProperty("userType", "MEETING_POINT")
            o.addProperty("tenantId", model.tenantId)
            meetingPoints[o["userId"].asString] = MeetingPoint(o, pin)
        }
    }

    /** The call of a conversation that has not ended */
    fun callOf(convId: String): Call? = calls.values.lastOrNull { it.convId == convId && !it.terminated }

    /** The call that the user is in or that rings for the user */
    fun callOfUser(userId: String): Call? =
        calls.values.lastOrNull { !it.terminated && (userId in it.members || userId in it.ringing) }

    fun stateOf(call: Call, viewer: String): String = when {
        call.terminated -> "Terminated"
        viewer in call.ringing -> "Ringing"
        viewer !in call.members -> if (call.conference) "Started" else "Idle"
        !call.conference && call.ringing.isNotEmpty() -> if (call.ringing.any { clientsOf(it).isNotEmpty() }) "Delivered" else "Initiated"
        else -> "Active"
    }

    /** A participant as the client reads it (net.mirivio.protobuf RtcParticipant) */
    fun participantJson(call: Call, userId: String): JsonObject {
        val member = call.members[userId]
        val user = model.users[userId]?.json ?: meetingPoints[userId]?.json ?: guests[userId]
        return JsonObject().apply {
            addProperty("userId", userId)
            user?.let { u ->
                listOf("displayName", "firstName", "lastName", "emailAddress").forEach { k -> u[k]?.let { add(k, it) } }
                addProperty("userType", u["userType"]?.asString ?: "REGULAR")
                addProperty("isGuest", u["userType"]?.asString == "GUEST")
                addProperty("isCMP", u["userType"]?.asString == "MEETING_POINT")
            }
            addProperty("muted", member?.muted ?: false)
            add("mediaType", mediaJson(member))
            add("pcState", JsonObject().apply {
                addProperty("name", if (member != null) "Active" else "Ringing")
                addProperty("ui", if (member != null) "Active" else "Ringing")
            })
            if (member?.video == true) addProperty("streamId", "$userId-video")
            if (member?.screenShare == true) addProperty("screenStreamId", "$userId-screen")
        }
    }

    private fun mediaJson(member: Member?) = JsonObject().apply {
        addProperty("audio", true)
        addProperty("video", member?.video ?: false)
        addProperty("desktop", member?.screenShare ?: false)
    }

    /** The call as one of its users' client reads it (net.mirivio.protobuf Call) */
    fun callJson(call: Call, viewer: String): JsonObject {
        val conv = model.conversations[call.convId]
        val state = stateOf(call, viewer)
        val local = call.members[viewer]
        return JsonObject().apply {
            addProperty("callId", call.callId)
            addProperty("convId", call.convId)
            conv?.json?.get("topic")?.let { add("convTitle", it) }
            addProperty("convType", conv?.json?.get("type")?.asString ?: "GROUP")
            addProperty("isDirect", !call.conference)
            addProperty("conferenceCall", call.conference)
            addProperty("ownerId", call.ownerId)
            addProperty("direction", if (call.ownerId == viewer) "outgoing" else "incoming")
            // a conference going on without the viewer's client, which it may join
            addProperty("isRemote", !call.terminated && call.conference && viewer !in call.members && viewer !in call.ringing)
            addProperty("instanceId", "standin-${call.callId}")
            add("state", JsonObject().apply {
                addProperty("name", state)
                addProperty("ui", state)
                addProperty("established", state == "Active")
                addProperty("css", state.lowercase())
            })
            add("mediaType", mediaJson(local))
            add("localMediaType", mediaJson(local))
            add("activeMediaType", mediaJson(local))
            addProperty("muted", local?.muted ?: false)
            addProperty("establishedTime", call.establishedTime)
            addProperty("isGroupCallStarted", call.conference)
            addProperty("isGroupCallActive", call.conference && call.members.isNotEmpty())
            addProperty("isGuestInvite", viewer in guests)
            add("participants", JsonArray().apply {
                (call.members.keys + call.ringing).filter { it != viewer }.forEach { add(participantJson(call, it)) }
            })
            if (!call.conference) {
                (call.members.keys + call.ringing).firstOrNull { it != viewer }?.let { peer -> model.users[peer]?.let { add("peerUser", it.json) } }
            }
            call.recording?.let { r ->
                add("recording", JsonObject().apply {
                    addProperty("state", r)
                    call.recordingUserId?.let { addProperty("recordingUserId", it) }
                })
            }
            addProperty("whiteboardEnabled", call.whiteboard != null)
            call.whiteboard?.let { add("whiteboard", whiteboardJson(call)) }
        }
    }

    fun whiteboardJson(call: Call): JsonObject = JsonObject().apply {
        add("viewbox", call.whiteboard?.deepCopy() ?: JsonObject())
        add("elements", JsonArray().apply { call.whiteboardElements.forEach { add(it) } })
        // The board's root: the SVG document the elements are drawn in (the drawings name their creator as circuit:creatorId)
        add("rootContainer", JsonObject().apply {
            add("elementId", JsonObject().apply { addProperty("xmlId", "root") })
            addProperty("xmlElement", "<svg xmlns=\"http://www.w3.org/2000/svg\" xmlns:circuit=\"urn:circuit\"></svg>")
        })
        call.whiteboardBackground?.let { add("background", it) }
    }

    /** Engines signed in as the user */
    fun clientsOf(userId: String): List<StandInEngine> = ShadowJSEngine.engines().filter { it.localUserId == userId }

    /** Sends an event to every client of the users in the call (and of those it rings), each its own view of the call */
    fun fireToCall(call: Call, event: String, exceptUser: String? = null, args: (viewer: String) -> Array<String>) {
        (call.members.keys + call.ringing).toSet().filter { it != exceptUser }.forEach { user ->
            clientsOf(user).forEach { it.send(event, *args(user)) }
        }
    }

    /** The call's state to those in it; the conversation, which now carries the call, to its participants and the guests in the call */
    fun fireState(call: Call) {
        fireToCall(call, "/call/state") { arrayOf(callJson(call, it).toString()) }
        model.conversations[call.convId]?.let { conv ->
            (conv.participants + call.members.keys.filter { it in guests }).forEach { u -> clientsOf(u).forEach { it.send("/conversation/update", model.conversationJson(conv, u).toString()) } }
        }
    }

    /** Starts a call in the conversation: a direct call rings the peer, any other starts a conference */
    @Synchronized
    fun start(convId: String, userId: String, video: Boolean, conference: Boolean?): Call {
        val conv = model.conversations[convId] ?: throw IllegalArgumentException("res_ConversationNotFound")
        if (userId !in conv.participants && guests[userId]?.get("convId")?.asString != convId) {
            throw IllegalArgumentException("res_NotAuthorized")
        }
        callOfUser(userId)?.let { if (it.convId != convId) throw IllegalStateException("res_CallAlreadyActive") }
        callOf(convId)?.let { existing ->
            if (existing.conference) return join(existing.callId, userId, video)
            throw IllegalStateException("res_CallAlreadyActive")
        }
        val isConference = conference ?: (conv.json["type"].asString != "DIRECT")
        val call = Call("call-" + UUID.randomUUID(), convId, isConference, userId)
        call.members[userId] = Member(userId).also { it.video = video }
        call.joined.add(userId)
        call.creationTime = model.now()
        if (isConference) {
            call.establishedTime = model.now()
        } else {
            conv.participants.filter { it != userId }.forEach { call.ringing.add(it) }
        }
        calls[call.callId] = call
        recordInFeed(call)
        if (isConference) {
            clientsOf(userId).forEach { it.send("/conference/started", callJson(call, userId).toString()) }
            conv.participants.filter { it != userId }.forEach { other ->
                clientsOf(other).forEach { it.send("/call/state", callJson(call, other).toString()) }
            }
        } else {
            call.ringing.forEach { peer -> clientsOf(peer).forEach { it.send("/call/incoming", callJson(call, peer).toString()) } }
            call.ringing.forEach { peer -> PushStandIn.callRings(model, peer, call.callId) }
        }
        fireState(call)
        return call
    }

    @Synchronized
    fun join(callId: String, userId: String, video: Boolean): Call {
        val call = live(callId)
        if (!call.conference) throw IllegalStateException("res_NotAConference")
        if (userId in call.members) return call
        call.members[userId] = Member(userId).also { it.video = video }
        call.joined.add(userId)
        fireToCall(call, "/call/participant/joined", exceptUser = userId) {
            arrayOf(callJson(call, it).toString(), participantJson(call, userId).toString())
        }
        fireState(call)
        return call
    }

    @Synchronized
    fun answer(callId: String, userId: String, video: Boolean): Call {
        val call = live(callId)
        if (!call.ringing.remove(userId)) throw IllegalStateException("res_CallNotRinging")
        call.members[userId] = Member(userId).also { it.video = video }
        call.joined.add(userId)
        call.establishedTime = model.now()
        fireState(call)
        return call
    }

    /** The user leaves the call; a direct call, or a conference that nobody is left in, ends */
    @Synchronized
    fun leave(callId: String, userId: String): Call {
        val call = live(callId)
        val wasRinging = call.ringing.remove(userId)
        if (!wasRinging && call.members.remove(userId) == null) throw IllegalStateException("res_NotInCall")
        if (!call.conference || call.members.isEmpty()) {
            val everyone = (call.members.keys + call.ringing + userId).toSet()
            val wereIn = call.members.keys + (if (wasRinging) emptySet() else setOf(userId))
            call.terminated = true
            call.endedTime = model.now()
            recordInFeed(call)
            everyone.forEach { u ->
                clientsOf(u).forEach {
                    if (u in wereIn) it.send("/call/showRatingDialog", ratingJson(call))
                    it.send("/call/state", callJson(call, u).toString())
                    it.send("/call/ended", callJson(call, u).toString(), "false")
                }
            }
            call.members.clear()
            call.ringing.clear()
            fireState(call) // the conversation without its call
        } else {
            clientsOf(userId).forEach {
                it.send("/call/showRatingDialog", ratingJson(call))
                it.send("/call/state", callJson(call, userId).toString())
                it.send("/call/ended", callJson(call, userId).toString(), "false")
            }
            fireToCall(call, "/call/participant/removed") { arrayOf(call.callId, participantJson(call, userId).toString()) }
            fireState(call)
        }
        return call
    }

    /** Changes what the member sends: each change reaches every client in the call */
    @Synchronized
    fun updateMember(callId: String, userId: String, change: (Member) -> Unit): Member {
        val call = live(callId)
        val member = call.members[userId] ?: throw IllegalStateException("res_NotInCall")
        change(member)
        fireToCall(call, "/call/participant/updated", exceptUser = userId) {
            arrayOf(call.callId, participantJson(call, userId).toString(), mediaJson(member).toString())
        }
        fireState(call)
        return member
    }

    /** The last call of the conversation that the user was in, as a call summary (CallSummaryWrapper) */
    fun summaryJson(convId: String, userId: String): JsonObject? {
        val call = calls.values.lastOrNull { it.convId == convId && userId in it.joined } ?: return null
        return JsonObject().apply {
            model.conversations[convId]?.json?.get("topic")?.let { add("convTitle", it) }
            addProperty("creationTime", call.creationTime)
            addProperty("establishedTime", call.establishedTime)
            addProperty("endedTime", call.endedTime)
            addProperty("endedByModerator", false)
            add("participants", JsonArray().apply {
                call.joined.forEach { u -> (model.users[u]?.json ?: guests[u] ?: meetingPoints[u]?.json)?.let { add(it) } }
            })
        }
    }

    /** The rating that the client asks its user for once the user's call ended (RtcQualityRating) */
    private fun ratingJson(call: Call): String = JsonObject().apply {
        addProperty("conversationId", call.convId)
        addProperty("sessionId", call.callId)
        addProperty("instanceId", "standin-${call.callId}")
        add("mediaTypes", JsonArray().apply { add("AUDIO") })
    }.toString()

    /**
     * The call's RTC item in its conversation, as the feed's call rows read it (ConversationItem.RTCItem):
     * STARTED as the call starts, then ENDED with its length; sent to the conversation's participants.
     */
    private fun recordInFeed(call: Call) {
        val conv = model.conversations[call.convId] ?: return
        val item = conv.items.firstOrNull { it.itemId == call.itemId } ?: ServerModel.Item(JsonObject().apply {
            addProperty("itemId", "i-" + UUID.randomUUID())
            addProperty("convId", call.convId)
            addProperty("type", "RTC")
            addProperty("creatorId", call.ownerId)
            addProperty("creationTime", call.creationTime)
        }).also { conv.items.add(it); call.itemId = it.itemId }
        item.json.addProperty("modificationTime", model.now())
        item.json.add("rtc", JsonObject().apply {
            addProperty("type", if (call.terminated) "ENDED" else "STARTED")
            addProperty("startTime", call.creationTime)
            add("participants", JsonArray().apply { call.joined.forEach { u -> add(JsonObject().apply { addProperty("userId", u) }) } })
            add("rtcParticipants", JsonArray().apply { call.joined.forEach { add(participantJson(call, it).apply { addProperty("type", "USER") }) } })
            if (call.terminated) add("ended", JsonObject().apply {
                addProperty("duration", if (call.establishedTime > 0) call.endedTime - call.establishedTime else 0)
                addProperty("endTime", call.endedTime)
                addProperty("maxNumberOfAttendees", call.joined.size)
            })
        })
        val event = if (call.terminated) "/conversation/item/updated" else "/conversation/item/add"
        conv.participants.forEach { u -> clientsOf(u).forEach { it.send(event, model.itemJsonFor(item, u).toString()) } }
    }

    fun live(callId: String): Call = calls[callId]?.takeIf { !it.terminated } ?: throw IllegalArgumentException("res_CallNotFound")

    // --- guests: users that a guest link signs in for one conversation's meeting

    /** guest user id → the guest's user JSON, with the convId it may join */
    val guests = HashMap<String, JsonObject>()

    @Synchronized
    fun registerGuest(token: String, firstName: String, lastName: String): JsonObject {
        val convId = guestLinks[token] ?: throw IllegalArgumentException("res_GuestError_InvalidLink")
        if (firstName.isBlank() || lastName.isBlank()) throw IllegalArgumentException("res_GuestError_InternalError")
        val userId = "guest-" + UUID.randomUUID()
        guests[userId] = JsonObject().apply {
            addProperty("userId", userId)
            addProperty("firstName", firstName)
            addProperty("lastName", lastName)
            addProperty("displayName", "$firstName $lastName")
            addProperty("userType", "GUEST")
            addProperty("convId", convId)
        }
        return guests[userId]!!
    }
}

/**
 * Sends a server event as the engine hands it to the app: on the main thread, where the app's
 * subscribers without a thread mode take the call events (EventBusIndex, see README).
 */
internal fun StandInEngine.send(event: String, vararg jsonArgs: String) {
    android.os.Handler(android.os.Looper.getMainLooper()).post { fire(event, *jsonArgs) }
}
