/*
 * Stand-in for the server's telephony (part of the JS engine stand-in, see README): each user's
 * phone calls, call history with voicemails, immediate forwarding, incoming call routing, busy
 * handling, hunt groups and voicemail settings with greetings. It starts from the "telephony"
 * part of standin-data.json; every answer is computed from this state, and each change sends the
 * event the server would send to the engine that asked.
 */
package com.torrovo.circuit.standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.torrovo.circuit.standin.StandInEngine.Call
import com.torrovo.circuit.standin.StandInEngine.Reply
import java.util.UUID
import java.util.WeakHashMap

/** The telephony state of one server model. */
class TelephonyModel(private val model: ServerModel, data: JsonObject) {

    /** A phone call of one user; state names are those of the SDK's call states (Holding: held by this user). */
    class PhoneCall(val callId: String, val userId: String, val number: String, val name: String, val direction: String) {
        var state = "Initiated"
        var muted = false
        var establishedTime = 0L
        var conference = false
        val digits = StringBuilder()
    }

    /** One user's lines, history and settings. */
    class Line(val userId: String, defaults: JsonObject) {
        val calls = LinkedHashMap<String, PhoneCall>()
        val history = ArrayList<JsonObject>()
        var forwarding = false
        var forwardNumber = ""
        var routing: String = defaults["routing"]?.asString ?: "DefaultRouting"
        var busyHandling: String = defaults["busyHandling"]?.asString ?: "BusySignal"
        var reroutingNumber: String? = null
        val agentStates = HashMap<String, Boolean>()
        var voicemailEnabled = true
        var voicemailTimeout: Int = defaults["voicemailTimeout"]?.asInt ?: 20
        var voicemailNoRecording = false
        var customGreetingEnabled = false
        /** greeting file id → (name, noRecording) */
        val greetings = LinkedHashMap<String, Pair<String?, Boolean>>()
        /** greeting file id → the uploaded recording */
        val greetingFiles = HashMap<String, ByteArray>()
        val settings = HashMap<String, JsonObject>()
    }

    private val phoneNumbers: Map<String, String> =
        data.getAsJsonObject("phoneNumbers")?.entrySet()?.associate { it.key to it.value.asString } ?: emptyMap()
    private val defaults: JsonObject = data.getAsJsonObject("defaults") ?: JsonObject()
    val routingOptions: JsonArray = data.getAsJsonArray("routingOptions") ?: JsonArray()
    val huntGroups: JsonArray = data.getAsJsonArray("huntGroups") ?: JsonArray()
    private val lines = HashMap<String, Line>()

    init {
        model.callHistory.forEach { h ->
            val peer = model.users[h["peerUserId"].asString]
            line(h["userId"].asString).history.add(JsonObject().apply {
                addProperty("itemId", h["callId"].asString)
                addProperty("callLogType", h["direction"].asString)
                addProperty("type", "RTC")
                addProperty("duration", h["duration"]?.asLong ?: 0L)
                addProperty("creationTime", h["startTime"].asLong)
                addProperty("modificationTime", h["startTime"].asLong)
                addProperty("sentByMe", h["direction"].asString == "OUTGOING")
                addProperty("hasVoicemail", h["voicemail"]?.asBoolean ?: false)
                addProperty("isVoicemailUnheard", h["voicemail"]?.asBoolean ?: false)
                addProperty("includeInUnreadCount", h["direction"].asString == "MISSED")
                // a voicemail's recording is the item's attachment, a file the server serves (a second of silence)
                if (h["voicemail"]?.asBoolean == true) add("attachments", JsonArray().apply {
                    add(model.storeFile("", "voicemail.wav", "audio/wav", silence(8000)).apply { addProperty("itemId", h["callId"].asString) })
                })
                peer?.let { add("peerUser", peerJson(numberOf(it.userId) ?: "", it.json["displayName"].asString, it)) }
            })
        }
    }

    /** A WAV file of [samples] silent 8-bit samples at 8 kHz. */
    private fun silence(samples: Int): ByteArray = java.nio.ByteBuffer.allocate(44 + samples).order(java.nio.ByteOrder.LITTLE_ENDIAN).apply {
        put("RIFF".toByteArray()); putInt(36 + samples); put("WAVEfmt ".toByteArray())
        putInt(16); putShort(1); putShort(1); putInt(8000); putInt(8000); putShort(1); putShort(8)
        put("data".toByteArray()); putInt(samples); repeat(samples) { put(0x80.toByte()) }
    }.array()

    @Synchronized
    fun line(userId: String): Line = lines.getOrPut(userId) { Line(userId, defaults) }

    fun numberOf(userId: String): String? = phoneNumbers[userId]

    fun userByNumber(number: String): ServerModel.User? =
        phoneNumbers.entries.firstOrNull { digits(it.value) == digits(number) }?.let { model.users[it.key] }

    private fun digits(number: String) = number.filter { it.isDigit() }

    private fun peerJson(number: String, name: String, user: ServerModel.User?): JsonObject = JsonObject().apply {
        user?.let { addProperty("userId", it.userId) }
        addProperty("phoneNumber", number)
        addProperty("displayName", name.ifEmpty { user?.json?.get("displayName")?.asString ?: number })
        addProperty("userType", if (user == null) "TELEPHONY" else "REGULAR")
        // a party with a number can be called back (the call log's rows call it)
        addProperty("isDialable", number.any { it.isDigit() })
    }

    fun telephonyConversationId(userId: String) = "c-telephony-$userId"

    /** The user's telephony conversation, where phone calls belong. */
    fun telephonyConversation(userId: String): JsonObject = JsonObject().apply {
        addProperty("convId", telephonyConversationId(userId))
        addProperty("type", "DIRECT")
        addProperty("isTelephonyConv", true)
        addProperty("creatorId", userId)
        addProperty("creationTime", 0L)
        add("participants", JsonArray().apply { add(JsonObject().apply { addProperty("userId", userId) }) })
    }

    fun callJson(c: PhoneCall): JsonObject = JsonObject().apply {
        addProperty("callId", c.callId)
        addProperty("convId", telephonyConversationId(c.userId))
        addProperty("convType", "DIRECT")
        addProperty("direction", c.direction)
        addProperty("isTelephonyCall", true)
        addProperty("isDirect", true)
        addProperty("isDtmfAllowed", c.state == "Active")
        addProperty("muted", c.muted)
        addProperty("conferenceCall", c.conference)
        addProperty("establishedTime", c.establishedTime)
        addProperty("ownerId", c.userId)
        add("state", JsonObject().apply {
            addProperty("name", c.state)
            addProperty("established", c.establishedTime > 0)
        })
        add("peerUser", peerJson(c.number, c.name, userByNumber(c.number)))
        // the remote party, in the call's state (a call held here keeps the party Active)
        add("participants", JsonArray().apply {
            add(peerJson(c.number, c.name, userByNumber(c.number)).apply {
                add("pcState", JsonObject().apply { addProperty("name", if (c.state == "Holding") "Active" else c.state) })
            })
        })
        add("atcCallInfo", JsonObject().apply {
            addProperty("peerDN", c.number)
            addProperty("peerName", c.name)
        })
    }

    /** The telephony data the server sends at registration: calls are possible while telephony is up. */
    fun telephonyData(userId: String): JsonObject = JsonObject().apply {
        val assigned = numberOf(userId) != null
        addProperty("state", if (assigned) "UP" else "NOT_REQUESTED")
        addProperty("defaultCallerId", numberOf(userId))
        addProperty("telephonyAvailableForTenant", true)
        addProperty("telephonyAvailableForUser", assigned)
        addProperty("phoneCallsAvailable", assigned)
    }

    /** A history entry for a call that ended. */
    fun addHistory(c: PhoneCall, type: String, redirectedTo: String? = null): JsonObject {
        val now = model.now()
        val item = JsonObject().apply {
            addProperty("itemId", "h-" + UUID.randomUUID())
            addProperty("callLogType", type)
            addProperty("type", "RTC")
            addProperty("duration", if (c.establishedTime > 0) (now - c.establishedTime) / 1000 else 0L)
            addProperty("creationTime", now)
            addProperty("modificationTime", now)
            addProperty("sentByMe", c.direction == "outgoing")
            addProperty("hasVoicemail", false)
            addProperty("includeInUnreadCount", type == "MISSED")
            addProperty("isRedirected", redirectedTo != null)
            add("peerUser", peerJson(c.number, c.name, userByNumber(c.number)))
            redirectedTo?.let { add("redirectedToUser", peerJson(it, "", userByNumber(it))) }
        }
        line(c.userId).history.add(item)
        return item
    }

    companion object {
        private val models = WeakHashMap<ServerModel, TelephonyModel>()

        /** The telephony state of the given server model. */
        @JvmStatic
        @Synchronized
        fun of(model: ServerModel): TelephonyModel = models.getOrPut(model) { TelephonyModel(model, model.telephonyData) }
    }
}

/** The telephony services' functions, registered in Services.kt. */
object Telephony {

    private fun json(value: Any?): String = ServerModel.gson.toJson(value)

    private fun Call.line(): TelephonyModel.Line {
        val userId = engine.localUserId ?: throw IllegalStateException("not signed in")
        return TelephonyModel.of(model).line(userId)
    }

    private val Call.telephony get() = TelephonyModel.of(model)

    private fun Call.call(i: Int): TelephonyModel.PhoneCall =
        line().calls[str(i)] ?: throw IllegalStateException("no call ${str(i)}")

    private fun Call.fireState(c: TelephonyModel.PhoneCall) = engine.fire("/call/state", telephony.callJson(c).toString())

    private fun Call.localCalls() = line().calls.values

    private fun Call.setState(c: TelephonyModel.PhoneCall, state: String) {
        c.state = state
        if (state == "Active" && c.establishedTime == 0L) c.establishedTime = model.now()
        fireState(c)
    }

    /** Ends the call: gone from the lines, /call/ended, and an entry in the history. */
    private fun Call.end(c: TelephonyModel.PhoneCall, type: String, redirectedTo: String? = null) {
        line().calls.remove(c.callId)
        c.state = "Terminated"
        engine.fire("/call/ended", telephony.callJson(c).toString(), "false")
        val item = telephony.addHistory(c, type, redirectedTo)
        engine.fire("/callHistory/item/added", item.toString(), "[]")
    }

    /** Sent after a user registers: the state of the user's telephony. */
    fun connected(engine: StandInEngine, model: ServerModel) {
        val userId = engine.localUserId ?: return
        engine.fire("/telephony/data", TelephonyModel.of(model).telephonyData(userId).toString())
    }

    /** A call from [number] reaching the user of this engine (what a caller outside would start). */
    fun ring(engine: StandInEngine, number: String, name: String): String {
        val userId = engine.localUserId ?: throw IllegalStateException("not signed in")
        val t = TelephonyModel.of(engine.server.model)
        val c = TelephonyModel.PhoneCall("p-" + UUID.randomUUID(), userId, number, name, "incoming")
        c.state = "Ringing"
        t.line(userId).calls[c.callId] = c
        engine.fire("/call/incoming", t.callJson(c).toString())
        return c.callId
    }

    val phoneCallSvc: Map<String, (Call) -> Reply> = mapOf(
        // (number, name, initiationType): a new outgoing call; the peer's side answers at once
        // when telephony is up for the user and nothing else holds the line.
        "dial" to { c ->
            val number = c.str(0)
            if (number.none { it.isDigit() }) throw IllegalArgumentException("res_InvalidPhoneNumber")
            if (!c.telephony.telephonyData(c.line().userId)["phoneCallsAvailable"].asBoolean) throw IllegalStateException("res_TelephonyDown")
            c.localCalls().filter { it.state == "Active" }.forEach { c.setState(it, "Holding") }
            val call = TelephonyModel.PhoneCall("p-" + UUID.randomUUID(), c.line().userId, number, c.args.getOrNull(1)?.takeIf { !it.isJsonNull }?.asString ?: "", "outgoing")
            c.line().calls[call.callId] = call
            c.fireState(call)
            c.setState(call, "Delivered")
            c.setState(call, "Active")
            Reply.Value(c.telephony.callJson(call).toString())
        },
        // (callId, targets, isVideoOn)
        "answerCall" to { c ->
            val call = c.call(0)
            if (call.state != "Ringing") throw IllegalStateException("res_CallNotRinging")
            c.localCalls().filter { it !== call && it.state == "Active" }.forEach { c.setState(it, "Holding") }
            c.setState(call, "Active")
            Reply.Value(c.telephony.callJson(call).toString())
        },
        "getPhoneCalls" to { c -> Reply.Value(JsonArray().apply { c.localCalls().forEach { add(c.telephony.callJson(it)) } }.toString()) },
        "hasAnyCallInTransientState" to { c -> Reply.Value(json(c.localCalls().any { it.state in setOf("Initiated", "Delivered") })) },
        "canInitiatePhoneCall" to { c -> Reply.Value(json(c.localCalls().isEmpty() && c.telephony.numberOf(c.line().userId) != null)) },
        "canInitiateConsultationLocalCall" to { c -> Reply.Value(json(c.localCalls().size == 1 && c.localCalls().first().state in setOf("Active", "Holding"))) },
        "isConsultationAvailable" to { c -> Reply.Value(json(c.localCalls().size == 1)) },
        "canHoldCall" to { c -> Reply.Value(json(c.line().calls[c.str(0)]?.state == "Active")) },
        "canRetrieveCall" to { c -> Reply.Value(json(c.line().calls[c.str(0)]?.state == "Holding")) },
        "canSwapCall" to { c -> Reply.Value(json(c.localCalls().size == 2 && c.line().calls[c.str(0)]?.state in setOf("Active", "Holding"))) },
        "canMergeCall" to { c -> Reply.Value(json(c.localCalls().size == 2 && c.line().calls.containsKey(c.str(0)))) },
        "isMergeCallAvailable" to { c -> Reply.Value(json(c.localCalls().size == 2)) },
        "canTransferCall" to { c -> Reply.Value(json(c.line().calls[c.str(0)]?.state in setOf("Active", "Holding", "Ringing"))) },
        "canConsultTransfer" to { c -> Reply.Value(json(c.localCalls().size == 2 && c.line().calls.containsKey(c.str(0)))) },
        "canHangupCall" to { c -> Reply.Value(json(c.line().calls.containsKey(c.str(0)))) },
        "canPushLocalCall" to { _ -> Reply.Value("false") },
        "holdCall" to { c ->
            val call = c.call(0)
            if (call.state != "Active") throw IllegalStateException("res_CannotHoldCall")
            c.setState(call, "Holding")
            Reply.Done
        },
        "retrieveCall" to { c ->
            val call = c.call(0)
            if (call.state != "Holding") throw IllegalStateException("res_CannotRetrieveCall")
            c.localCalls().filter { it !== call && it.state == "Active" }.forEach { c.setState(it, "Holding") }
            c.setState(call, "Active")
            Reply.Done
        },
        "swapCall" to { c ->
            val call = c.call(0)
            val other = c.localCalls().firstOrNull { it !== call } ?: throw IllegalStateException("res_NoCallToSwap")
            val (active, held) = if (call.state == "Active") call to other else other to call
            c.setState(active, "Holding")
            c.setState(held, "Active")
            Reply.Done
        },
        "toggleMute" to { c ->
            val call = c.call(0)
            call.muted = !call.muted
            c.fireState(call)
            Reply.Done
        },
        // (callId, digits): tones sent on an active call
        "sendDigits" to { c ->
            val call = c.call(0)
            if (call.state != "Active") throw IllegalStateException("res_DtmfNotAllowed")
            call.digits.append(c.str(1))
            Reply.Done
        },
        // (callId, target number): the peer goes on to the target; the call leaves this line.
        "transferCall" to { c ->
            val call = c.call(0)
            val target = c.str(1)
            if (target.none { it.isDigit() }) throw IllegalArgumentException("res_InvalidPhoneNumber")
            c.end(call, if (call.direction == "incoming") "REDIRECTED" else "OUTGOING", target)
            Reply.Done
        },
        // (callId): the two calls of the line become one conference call.
        "mergeCall" to { c ->
            val call = c.call(0)
            val other = c.localCalls().firstOrNull { it !== call } ?: throw IllegalStateException("res_NoCallToMerge")
            c.line().calls.remove(other.callId)
            call.conference = true
            c.setState(call, "Active")
            Reply.Done
        },
        "getMergedCallParticipants" to { c ->
            val call = c.call(0)
            Reply.Value(JsonArray().apply {
                if (call.conference) add(JsonObject().apply { addProperty("phoneNumber", call.number); addProperty("displayName", call.name) })
            }.toString())
        },
        "endCall" to { c ->
            val call = c.call(0)
            c.end(call, when {
                call.direction == "outgoing" -> "OUTGOING"
                call.establishedTime > 0 -> "INCOMING"
                else -> "DECLINED"
            })
            Reply.Done
        },
        "getDevices" to { _ ->
            val webrtc = JsonObject().apply { addProperty("name", "WebRTC"); addProperty("ui", "res_ThisDevice") }
            val list = JsonArray().apply { add(webrtc) }
            Reply.Value(JsonObject().apply {
                add("defaultCallDevice", webrtc); add("callDevices", list); add("pushDevices", JsonArray())
                add("answerDevices", list); add("defaultAnswerDevice", webrtc); add("defaultPushDevice", webrtc)
            }.toString())
        },
    )

    private fun filterMatches(filter: String?, item: JsonObject): Boolean {
        val type = item["callLogType"].asString
        val voicemail = item["hasVoicemail"]?.asBoolean ?: false
        return when (filter) {
            null, "ALL" -> true
            "MISSED" -> type == "MISSED"
            "DIALED" -> type == "OUTGOING"
            "RECEIVED" -> type == "INCOMING"
            "DIVERTED" -> type == "REDIRECTED"
            "VOICEMAILS" -> voicemail
            "UNHEARD_VOICEMAILS" -> voicemail && (item["isVoicemailUnheard"]?.asBoolean ?: false)
            else -> true
        }
    }

    /** The conversation service's telephony function: the user's telephony conversation (the dial pad's calls open it). */
    val conversationSvc: Map<String, (Call) -> Reply> = mapOf(
        "getTelephonyConversation" to { c -> Reply.Node(c.telephony.telephonyConversation(c.line().userId).toString()) },
    )

    val phoneCallLogSvc: Map<String, (Call) -> Reply> = mapOf(
        // (CallLogQueryData): newest first, a page below pagePointer (a creation time).
        "getCallHistoryItems" to { c ->
            val q = c.args.getOrNull(0)?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
            val filter = q["journalFilter"]?.takeIf { !it.isJsonNull }?.asString
            val max = q["numberOfResults"]?.takeIf { !it.isJsonNull }?.asInt ?: Int.MAX_VALUE
            // no pointer (or 0, as the app's result object reads a missing one) starts at the newest
            val below = q["pagePointer"]?.takeIf { !it.isJsonNull && it.asLong > 0 }?.asLong ?: Long.MAX_VALUE
            val all = c.line().history.filter { filterMatches(filter, it) && it["creationTime"].asLong < below }
                .sortedByDescending { it["creationTime"].asLong }
            val page = all.take(max)
            Reply.Value(JsonObject().apply {
                add("items", JsonArray().apply { page.forEach { add(it) } })
                addProperty("hasMore", all.size > page.size)
                addProperty("pagePointer", page.lastOrNull()?.get("creationTime")?.asLong ?: 0L)
            }.toString())
        },
        "deleteCallLog" to { c ->
            val item = c.line().history.firstOrNull { it["itemId"].asString == c.str(0) } ?: throw IllegalStateException("res_ItemNotFound")
            c.line().history.remove(item)
            c.engine.fire("/callHistory/item/deleted", item.toString()) // the app reads the deleted item
            Reply.Done
        },
        "deleteVoiceMail" to { c ->
            val item = c.line().history.firstOrNull { it["itemId"].asString == c.str(0) && it["hasVoicemail"].asBoolean }
                ?: throw IllegalStateException("res_ItemNotFound")
            item.addProperty("hasVoicemail", false)
            item.addProperty("isVoicemailUnheard", false)
            item.remove("attachments")
            item.addProperty("modificationTime", c.model.now())
            c.engine.fire("/callHistory/item/updated", item.toString())
            Reply.Done
        },
        // The number of entries that counted as unread.
        "markCallHistoryAsRead" to { c ->
            val unread = c.line().history.filter { it["includeInUnreadCount"]?.asBoolean ?: false }
            unread.forEach { it.addProperty("includeInUnreadCount", false) }
            Reply.Value(json(unread.size))
        },
        "getTelephonyConversation" to { c -> Reply.Value(c.telephony.telephonyConversation(c.line().userId).toString()) },
        // (items): grouped by day, newest day first
        "createFeedGroups" to { c ->
            val items = c.args.getOrNull(0)?.asJsonArray?.map { it.asJsonObject } ?: emptyList()
            val day = 24 * 3600 * 1000L
            val groups = items.groupBy { it["creationTime"].asLong / day }.toSortedMap(compareByDescending { it })
            Reply.Value(JsonArray().apply {
                groups.forEach { (d, list) -> add(JsonObject().apply { add("items", JsonArray().apply { list.forEach { add(it) } }); addProperty("timestamp", d * day) }) }
            }.toString())
        },
    )

    private fun Call.forwardingJson() = JsonObject().apply {
        addProperty("status", line().forwarding)
        addProperty("forwardDN", line().forwardNumber)
    }

    val cstaSvc: Map<String, (Call) -> Reply> = mapOf(
        "getForwardingImmediate" to { c -> Reply.Value(c.forwardingJson().toString()) },
        // (enable, targetNumber): forwarding on needs a number to forward to.
        "setForwardingImmediate" to { c ->
            val enable = c.args[0].asBoolean
            val number = c.args.getOrNull(1)?.takeIf { !it.isJsonNull }?.asString ?: ""
            if (enable && number.none { it.isDigit() }) throw IllegalArgumentException("res_InvalidPhoneNumber")
            c.line().forwarding = enable
            if (enable) c.line().forwardNumber = number
            c.engine.fire("/csta/forwardingEvent", c.forwardingJson().toString())
            Reply.Node("true")
        },
        "getForwardingVMStatus" to { c -> Reply.Value(json(c.line().forwarding && c.line().forwardNumber == "VM")) },
        "getHuntGroupList" to { c ->
            Reply.Value(JsonArray().apply {
                c.telephony.huntGroups.forEach { g ->
                    add(g.asJsonObject.deepCopy().apply {
                        addProperty("available", c.line().agentStates[g.asJsonObject["pilotDn"].asString] ?: false)
                    })
                }
            }.toString())
        },
        // (state, huntGroupId): the agent is ready (true) or not in that hunt group, or in every
        // group when none is named (servers that keep no state per group).
        "setAgentState" to { c ->
            val group = c.args.getOrNull(1)?.takeUnless { it.isJsonNull }?.asString
            val groups = c.telephony.huntGroups.map { it.asJsonObject["pilotDn"].asString }
            if (group != null && group !in groups) throw IllegalArgumentException("res_UnknownHuntGroup")
            (if (group == null) groups else listOf(group)).forEach { c.line().agentStates[it] = c.args[0].asBoolean }
            c.engine.fire("/agent/state/ready", json(c.line().agentStates.values.any { it }))
            Reply.Done
        },
        "isSetAgentStatePerGroupSupported" to { c -> Reply.Value(json(c.telephony.huntGroups.size() > 0)) },
    )

    private fun option(c: Call, name: String): Boolean = c.telephony.routingOptions.any { it.asJsonObject["name"].asString == name }

    private fun Call.settingsUpdate() = engine.fire("/user/settings/update", JsonArray().apply {
        add(JsonObject().apply { addProperty("key", "INCOMING_CALL_ROUTING"); addProperty("dataType", "STRING"); addProperty("stringValue", line().routing) })
        add(JsonObject().apply { addProperty("key", "BUSY_HANDLING"); addProperty("dataType", "STRING"); addProperty("stringValue", line().busyHandling) })
    }.toString())

    val telephonySettingsSvc: Map<String, (Call) -> Reply> = mapOf(
        "getRoutingOptions" to { c -> Reply.Value(c.telephony.routingOptions.toString()) },
        "getSelectedCallRoutingOption" to { c -> Reply.Value(json(c.line().routing)) },
        // (name): one of the routing options; the alternative number needs a number set first.
        "saveCallRoutingOption" to { c ->
            val name = c.str(0)
            if (!option(c, name)) throw IllegalArgumentException("res_UnknownRoutingOption")
            if (name == "AlternativeNumber" && c.line().reroutingNumber.isNullOrEmpty()) throw IllegalStateException("res_NoAlternativeNumber")
            c.line().routing = name
            c.settingsUpdate()
            Reply.Done
        },
        "getSelectedBusyHandlingOption" to { c -> Reply.Value(json(c.line().busyHandling)) },
        "saveBusyHandlingOption" to { c ->
            val name = c.str(0)
            if (name !in setOf("DefaultRouting", "BusySignal", "SendToAlternativeNumber", "SendToVM")) throw IllegalArgumentException("res_UnknownBusyHandlingOption")
            if (name == "SendToVM" && !c.line().voicemailEnabled) throw IllegalStateException("res_VoicemailDisabled")
            c.line().busyHandling = name
            c.settingsUpdate()
            Reply.Done
        },
        "isCallForwardingAvailable" to { c -> Reply.Value(json(c.telephony.numberOf(c.line().userId) != null)) },
        "isAnyCallForwardingEnabled" to { c -> Reply.Value(json(c.line().forwarding)) },
        "isCallForwardingEnabledOsBiz" to { _ -> Reply.Value("false") },
        "setCallForwardingEnabled" to { c ->
            val enable = c.args[0].asBoolean
            if (enable && c.line().forwardNumber.isEmpty()) throw IllegalStateException("res_NoForwardingNumber")
            c.line().forwarding = enable
            c.engine.fire("/csta/forwardingEvent", c.forwardingJson().toString())
            Reply.Done
        },
        "setForwardToVoicemail" to { c ->
            val enable = c.args[0].asBoolean
            c.line().forwarding = enable
            c.line().forwardNumber = if (enable) "VM" else ""
            c.engine.fire("/csta/forwardingEvent", c.forwardingJson().toString())
            Reply.Done
        },
    )

    /** The user-profile functions that telephony settings use: settings and the alternative number. */
    val userProfileSvc: Map<String, (Call) -> Reply> = mapOf(
        // (key, value)
        "saveSetting" to { c ->
            val key = c.str(0)
            val value = c.args.getOrNull(1)
            val setting = JsonObject().apply {
                addProperty("key", key)
                when {
                    value == null || value.isJsonNull -> addProperty("dataType", "STRING")
                    value.asJsonPrimitive.isBoolean -> { addProperty("dataType", "BOOLEAN"); addProperty("booleanValue", value.asBoolean) }
                    value.asJsonPrimitive.isNumber -> { addProperty("dataType", "NUMBER"); addProperty("numberValue", value.asInt) }
                    else -> { addProperty("dataType", "STRING"); addProperty("stringValue", value.asString) }
                }
            }
            c.line().settings[key] = setting
            c.engine.fire("/user/settings/update", JsonArray().apply { add(setting) }.toString())
            // the SDK resolves with an error text; empty: saved
            Reply.Value(json(""))
        },
        "getSetting" to { c ->
            val key = c.str(0)
            Reply.Value((c.line().settings[key] ?: JsonObject().apply { addProperty("key", key) }).toString())
        },
        // (phoneNumber): the alternative number; clearing it moves routing off the alternative number.
        "setReroutingPhoneNumber" to { c ->
            val number = c.args.getOrNull(0)?.takeIf { !it.isJsonNull }?.asString
            if (number != null && number.isNotEmpty() && number.count { it.isDigit() } < 3) throw IllegalArgumentException("res_InvalidPhoneNumber")
            val line = c.line()
            line.reroutingNumber = number?.ifEmpty { null }
            if (line.reroutingNumber == null && line.routing == "AlternativeNumber") line.routing = "DefaultRouting"
            // kept on the user, whose profile the settings read back
            val user = c.model.users[line.userId]!!.json.apply {
                addProperty("reroutingPhoneNumber", line.reroutingNumber)
                addProperty("phoneNumber", c.telephony.numberOf(line.userId))
            }.deepCopy()
            c.engine.fire("/localUser/update", user.toString())
            Reply.Node(user.toString())
        },
    )

    val voicemailSvc: Map<String, (Call) -> Reply> = mapOf(
        "getVoicemailTimeout" to { c -> Reply.Value(json(c.line().voicemailTimeout)) },
        // (seconds): how long a call rings before voicemail takes it.
        "setVoicemailTimeout" to { c ->
            val timeout = c.int(0)
            if (timeout < 5 || timeout > 60) throw IllegalArgumentException("res_InvalidVoicemailTimeout")
            c.line().voicemailTimeout = timeout
            Reply.Done
        },
        "isVoicemailNoRecording" to { c -> Reply.Value(json(c.line().voicemailNoRecording)) },
        "setVoicemailNoRecording" to { c -> c.line().voicemailNoRecording = c.args[0].asBoolean; Reply.Value("true") },
        "isVoicemailEnabled" to { c -> Reply.Value(json(c.line().voicemailEnabled)) },
        "setVoicemailEnabled" to { c ->
            val enabled = c.args[0].asBoolean
            c.line().voicemailEnabled = enabled
            Reply.Value("true")
        },
        "isVoicemailCustomGreetingEnabled" to { c -> Reply.Value(json(c.line().customGreetingEnabled)) },
        "setVoicemailCustomGreetingEnabled" to { c ->
            val enabled = c.args[0].asBoolean
            if (enabled && c.line().greetings.isEmpty()) throw IllegalStateException("res_NoCustomGreeting")
            c.line().customGreetingEnabled = enabled
            Reply.Value("true")
        },
        "getVoicemailCustomGreetingUri" to { c ->
            Reply.Value(json(c.line().greetings.keys.firstOrNull()?.let { StandInHttpServer.fileUri(it) } ?: ""))
        },
        "getVoicemailCustomGreetings" to { c ->
            Reply.Value(JsonObject().apply {
                c.line().greetings.forEach { (id, g) ->
                    add(id, JsonObject().apply { addProperty("name", g.first); addProperty("fileId", id); addProperty("noRecording", g.second) })
                }
            }.toString())
        },
        // (greetingId, fileName, isDefault, isEnabled): renames a greeting; the default one is
        // the one voicemail plays.
        "updateCustomGreeting" to { c ->
            val id = c.str(0)
            val g = c.line().greetings[id] ?: throw IllegalStateException("res_GreetingNotFound")
            c.line().greetings[id] = c.str(1) to g.second
            if (c.args[2].asBoolean) {
                val rest = c.line().greetings.filterKeys { it != id }
                c.line().greetings.clear(); c.line().greetings[id] = c.str(1) to g.second; c.line().greetings.putAll(rest)
            }
            c.line().customGreetingEnabled = c.args[3].asBoolean
            Reply.Done
        },
        "deleteCustomGreeting" to { c ->
            val id = c.line().greetings.entries.firstOrNull { it.key == c.str(0) || it.value.first == c.str(0) }?.key
                ?: throw IllegalStateException("res_GreetingNotFound")
            c.line().greetings.remove(id)
            if (c.line().greetings.isEmpty()) c.line().customGreetingEnabled = false
            Reply.Done
        },
        // (file, fileName, isEnabled, isDefault): a recorded greeting; its new file id.
        "uploadVoicemailCustomGreeting" to { c ->
            val name = c.str(1)
            if (name.isBlank()) throw IllegalArgumentException("res_GreetingNameMissing")
            if (c.line().greetings.values.any { it.first == name }) throw IllegalStateException("res_GreetingNameExists")
            // the SDK uploads the recorded file that the app names; the server serves it (/fileapi)
            val recorded = c.args[0].takeIf { it.isJsonObject }?.asJsonObject?.get("path")?.asString?.let { java.io.File(it) }
                ?.takeIf { it.isFile }?.readBytes()
            val id = recorded?.let { c.model.storeFile("", name, "audio/mp4", it)["fileId"].asString } ?: ("g-" + UUID.randomUUID())
            recorded?.let { c.line().greetingFiles[id] = it }
            val greetings = c.line().greetings
            if (c.args[3].asBoolean) {
                val rest = LinkedHashMap(greetings); greetings.clear(); greetings[id] = name to false; greetings.putAll(rest)
            } else greetings[id] = name to false
            if (c.args[2].asBoolean) c.line().customGreetingEnabled = true
            Reply.Value(json(id))
        },
    )
}
