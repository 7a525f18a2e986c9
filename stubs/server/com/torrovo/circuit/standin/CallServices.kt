/*
 * Stand-in for the SDK script's call services (see README and Services.kt): calls, the guest
 * sign-in, the whiteboard and the meeting-room devices, answered from the CallRegistry (Calls.kt).
 */
package com.torrovo.circuit.standin

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.torrovo.circuit.standin.StandInEngine.Call
import com.torrovo.circuit.standin.StandInEngine.Reply

internal object CallServices {

    private fun Call.me(): String = engine.localUserId ?: throw IllegalStateException("not signed in")
    private val Call.calls get() = model.calls
    private fun Call.video(i: Int): Boolean = args.getOrNull(i)?.takeIf { it.isJsonObject }?.asJsonObject?.get("video")?.asBoolean ?: false
    private fun Call.callJson(c: CallRegistry.Call) = Reply.Value(calls.callJson(c, me()).toString())
    /** The local user's call, or the one named by the first argument */
    private fun Call.myCall(): CallRegistry.Call =
        args.getOrNull(0)?.takeIf { it.isJsonPrimitive }?.let { calls.live(it.asString) }
            ?: calls.callOfUser(me()) ?: throw IllegalStateException("res_NoActiveCall")
    private fun JsonElement.userId(): String = asJsonObject["userId"].asString

    /** A refusal of the server reaches the client as its error key (res_...) */
    private fun refusing(handler: (Call) -> Reply): (Call) -> Reply = { c ->
        try {
            handler(c)
        } catch (e: IllegalArgumentException) {
            Reply.Error(e.message ?: "res_InternalError")
        } catch (e: IllegalStateException) {
            Reply.Error(e.message ?: "res_InternalError")
        }
    }

    val blocks: Map<String, Map<String, (Call) -> Reply>> get() = functions.mapValues { (_, fns) -> fns.mapValues { refusing(it.value) } }

    private val functions: Map<String, Map<String, (Call) -> Reply>> = mapOf(
        "mobileCallControlSvc" to mapOf(
            // (convId, mediaType): a direct conversation rings the peer, another starts a conference
            "makeCall" to { c -> Reply.Triple(c.calls.callJson(c.calls.start(c.str(0), c.me(), c.video(1), null), c.me()).toString()) },
            "startConference" to { c -> c.calls.start(c.str(0), c.me(), c.video(1), true); Reply.Done },
            "startConferenceWithOptions" to { c -> c.calls.start(c.str(0), c.me(), c.video(1), true); Reply.Done },
            "joinGroupCall" to { c -> Reply.Triple(c.calls.callJson(c.calls.join(c.str(0), c.me(), c.video(1)), c.me()).toString()) },
            "answerCall" to { c -> Reply.Triple(c.calls.callJson(c.calls.answer(c.str(0), c.me(), c.video(1)), c.me()).toString()) },
            "endCall" to { c -> c.calls.leave(c.str(0), c.me()); Reply.Done },
            "pullRemoteCall" to { _ -> Reply.Error("res_NoRemoteCall") },
            "toggleMute" to { c -> c.calls.updateMember(c.str(0), c.me()) { it.muted = !it.muted }; Reply.Done },
            "toggleVideo" to { c -> c.calls.updateMember(c.str(0), c.me()) { it.video = !it.video }; Reply.Done },
            "addScreenShare" to { c -> c.calls.updateMember(c.str(0), c.me()) { it.screenShare = true }; Reply.Done },
            "removeScreenShare" to { c -> c.calls.updateMember(c.str(0), c.me()) { it.screenShare = false }; Reply.Done },
            "canStartScreenShare" to { c -> Reply.Value((c.me() in c.myCall().members).toString()) },
            "getActiveCall" to { c ->
                val call = c.calls.callOfUser(c.me())?.takeIf { c.me() in it.members }
                if (call == null) Reply.Value("null") else c.callJson(call)
            },
            // the stand-in's tenant sets no call settings
            "getCallSetting" to { _ -> Reply.Value("null") },
            "hasActiveCall" to { c -> Reply.Value((c.calls.callOfUser(c.me())?.members?.containsKey(c.me()) == true).toString()) },
            "getIncomingCall" to { c ->
                val call = c.calls.callOfUser(c.me())?.takeIf { c.me() in it.ringing }
                if (call == null) Reply.Value("null") else c.callJson(call)
            },
            "getCalls" to { c ->
                val me = c.me()
                val visible = c.calls.calls.values.filter { !it.terminated && (me in it.members || me in it.ringing || (it.conference && c.model.conversations[it.convId]?.participants?.contains(me) == true)) }
                Reply.Value(JsonArray().apply { visible.forEach { add(c.calls.callJson(it, me)) } }.toString())
            },
            "getAtcCalls" to { _ -> Reply.Value("[]") },
            "getConferenceParticipants" to { c ->
                val call = c.calls.live(c.str(0))
                Reply.Value(JsonArray().apply { call.members.keys.forEach { add(c.calls.participantJson(call, it)) } }.toString())
            },
            "isConnectionInProgress" to { _ -> Reply.Value("false") },
            "isPinVideoSupported" to { c -> c.calls.live(c.str(0)); Reply.Value("true") },
            // Moderator actions on another participant
            "toggleMuteParticipant" to { c ->
                val target = c.args[1].userId()
                c.calls.updateMember(c.str(0), target) { it.muted = !it.muted }
                Reply.Value(ServerModel.gson.toJson(target))
            },
            "toggleVideoParticipant" to { c ->
                val target = c.args[1].userId()
                c.calls.updateMember(c.str(0), target) { it.video = !it.video }
                Reply.Value(ServerModel.gson.toJson(target))
            },
            "muteRtcSession" to { c ->
                val call = c.calls.live(c.str(0))
                call.members.keys.filter { it != c.me() }.forEach { u -> c.calls.updateMember(call.callId, u) { it.muted = true } }
                Reply.Done
            },
            "dropParticipant" to { c ->
                val target = c.args[1].userId()
                c.calls.leave(c.str(0), target)
                Reply.Value(ServerModel.gson.toJson(target))
            },
            // (callId, participant): rings a conversation member who is not in the call
            "addParticipantToCall" to { c ->
                val call = c.calls.live(c.str(0))
                val target = c.args[1].userId()
                if (target in call.members || target in call.ringing) throw IllegalStateException("res_AlreadyInCall")
                if (c.model.users[target] == null) throw IllegalArgumentException("res_UserNotFound")
                call.ringing.add(target)
                c.calls.clientsOf(target).forEach { it.send("/call/incoming", c.calls.callJson(call, target).toString()) }
                c.calls.fireToCall(call, "/call/participants/added", exceptUser = target) {
                    arrayOf(call.callId, JsonArray().apply { add(c.calls.participantJson(call, target)) }.toString())
                }
                Reply.Done
            },
            "startRecording" to { c -> recording(c, c.calls.callOfUser(c.me()), "STARTED") },
            "startRecordingParticipant" to { c -> recording(c, c.calls.live(c.str(0)), "STARTED") },
            "stopRecording" to { c -> recording(c, c.calls.callOfUser(c.me()), "STOPPED") },
            "startTranscription" to { c -> transcription(c, true) },
            "stopTranscription" to { c -> transcription(c, false) },
            // Large events: questions to the speakers
            "raiseQuestion" to { c ->
                val call = c.calls.callOfUser(c.me()) ?: throw IllegalStateException("res_NoActiveCall")
                val text = c.str(0).trim()
                if (text.isEmpty()) throw IllegalArgumentException("res_QuestionEmpty")
                val anonymous = c.args.getOrNull(1)?.asBoolean ?: false
                val q = JsonObject().apply {
                    addProperty("questionNumber", call.questions.size + 1)
                    addProperty("questionText", text)
                    addProperty("isAnonymous", anonymous)
                    addProperty("creationTime", c.model.now())
                    addProperty("questionState", "OPEN")
                    addProperty("ownerUserId", c.me())
                    if (!anonymous) (c.model.users[c.me()]?.json ?: c.calls.guests[c.me()])?.get("displayName")?.let { add("displayName", it) }
                }
                call.questions.add(q)
                Reply.Node(ServerModel.gson.toJson(q["questionNumber"].asInt.toString()))
            },
            "getQuestions" to { c ->
                val call = c.calls.callOfUser(c.me())
                val page = call?.questions?.drop(c.int(0))?.take(c.int(1)) ?: emptyList()
                Reply.Node(JsonArray().apply { page.forEach { add(it) } }.toString())
            },
            "submitCallQualityRating" to { c ->
                c.calls.ratings.add(JsonObject().apply { add("rating", c.args[0]); add("rtcRating", c.args.getOrNull(1)) })
                Reply.Done
            },
            "inviteToStageAnswer" to { _ -> Reply.Done },
            "removeFromStage" to { c -> c.myCall(); Reply.Value("\"\"") },
            // Media settings: nothing is sent on the stand-in, the call must exist
            "changeVideoResolution" to { c -> c.myCall(); Reply.Done },
            "changeHDVideo" to { c -> c.myCall(); Reply.Done },
            "setIncomingVideoStreams" to { c -> c.myCall(); Reply.Done },
            "renegotiateMedia" to { c -> c.myCall(); Reply.Done },
            "sendParticipantPointer" to { c -> c.myCall(); Reply.Done },
            "toggleRemoteVideo" to { _ -> Reply.Done },
            "setDisableRemoteVideoByDefault" to { _ -> Reply.Done },
        ),

        "mobileGuestRegistrationSvc" to mapOf(
            "state" to { c -> Reply.Value(ServerModel.gson.toJson(c.engine.registrationState)) },
            "pingServer" to { c -> if (c.engine.registrationState == StandInEngine.REGISTERED) Reply.Value("true") else Reply.Error("res_NotConnected") },
            "go2Sleep" to { _ -> Reply.Done },
            "wakeUp" to { _ -> Reply.Done },
            "reconnect" to { c -> if (c.engine.localUserId != null) c.engine.changeRegistrationState(StandInEngine.REGISTERED); Reply.Done },
            "disconnect" to { c ->
                c.engine.localUserId?.let { me -> c.calls.callOfUser(me)?.let { c.calls.leave(it.callId, me) } }
                c.engine.changeRegistrationState(StandInEngine.DISCONNECTED)
                Reply.Done
            },
            // (host, ...): the regions that a guest may start a meeting in
            "connectAndGetRegions" to { c -> Reply.Value((c.model.settings["regions"] ?: JsonArray()).toString()) },
            "getConversation" to { c ->
                val guest = c.calls.guests[c.me()] ?: throw IllegalStateException("res_NotAGuest")
                val conv = c.model.conversations[guest["convId"].asString]!!
                Reply.Value(c.model.conversationJson(conv, c.me()).toString())
            },
            "getCallSummary" to { c ->
                val guest = c.calls.guests[c.me()] ?: throw IllegalStateException("res_NotAGuest")
                Reply.Value(c.calls.summaryJson(guest["convId"].asString, c.me())?.toString() ?: "null")
            },
        ),

        // (host, key, value, label, guestData): signs a guest in with the token of a conversation's guest link
        "" to mapOf(
            "connectAndRegisterGuestAdapter" to { c ->
                val data = c.args[4].asJsonObject
                val guest = c.calls.registerGuest(data["token"].asString, data["firstName"].asString, data["lastName"].asString)
                c.engine.guest = true
                c.engine.localUserId = guest["userId"].asString
                c.engine.changeRegistrationState(StandInEngine.CONNECTED)
                c.engine.fire("/localUser/init", guest.toString())
                c.engine.changeRegistrationState(StandInEngine.REGISTERED)
                Reply.Value(JsonObject().apply {
                    add("userId", guest["userId"])
                    add("convId", guest["convId"])
                }.toString())
            },
        ),

        "mobileWhiteboardSvc" to mapOf(
            // (callId, viewbox)
            "enableWhiteboard" to { c ->
                val call = c.calls.live(c.str(0))
                call.whiteboard = c.args[1].asJsonObject
                c.calls.fireToCall(call, "/call/whiteboard/enabled") { arrayOf(c.calls.callJson(call, it).toString()) }
                Reply.Done
            },
            "disableWhiteboard" to { c ->
                val call = c.calls.live(c.str(0))
                call.whiteboard = null
                call.whiteboardElements.clear()
                call.whiteboardBackground = null
                c.calls.fireToCall(call, "/call/whiteboard/disabled") { arrayOf(c.calls.callJson(call, it).toString()) }
                Reply.Done
            },
            // (callId, svg element)
            "addWhiteboardElement" to { c ->
                val call = c.calls.live(c.str(0))
                if (call.whiteboard == null) throw IllegalStateException("res_WhiteboardNotEnabled")
                val element = JsonObject().apply {
                    add("elementId", JsonObject().apply { addProperty("xmlId", "wb-${call.whiteboardElements.size + 1}") })
                    addProperty("xmlElement", c.str(1))
                }
                call.whiteboardElements.add(element)
                c.calls.fireToCall(call, "/call/whiteboard/element/added") { arrayOf(c.calls.callJson(call, it).toString(), element.toString()) }
                Reply.Done
            },
            "undoWhiteboard" to { c ->
                val call = c.calls.live(c.str(0))
                val removed = JsonArray()
                repeat(minOf(c.int(1), call.whiteboardElements.size)) { removed.add(call.whiteboardElements.removeAt(call.whiteboardElements.size - 1)["elementId"]) }
                c.calls.fireToCall(call, "/call/whiteboard/element/removed") { arrayOf(c.calls.callJson(call, it).toString(), removed.toString()) }
                Reply.Value("true")
            },
            "clearWhiteboard" to { c ->
                val call = c.calls.live(c.str(0))
                call.whiteboardElements.clear()
                c.calls.fireToCall(call, "/call/whiteboard/cleared") { arrayOf(c.calls.callJson(call, it).toString()) }
                Reply.Value("true")
            },
            "setWhiteboardBackground" to { c ->
                val call = c.calls.live(c.str(0))
                val background = JsonObject().apply { add("elementId", JsonObject().apply { addProperty("xmlId", c.str(1)) }) }
                call.whiteboardBackground = background
                c.calls.fireToCall(call, "/call/whiteboard/background/set") { arrayOf(c.calls.callJson(call, it).toString(), background.toString()) }
                Reply.Value("true")
            },
            "getWhiteboard" to { c -> Reply.Value(c.calls.whiteboardJson(c.calls.live(c.str(0))).toString()) },
        ),

        "mobileMeetingPointSvc" to mapOf(
            // (meeting point user id, PIN): the device joins the inviter's call
            "sendMeetingPointInvite" to { c ->
                val device = c.calls.meetingPoints[c.str(0)] ?: throw IllegalArgumentException("res_UserNotFound")
                if (device.pin != c.str(1)) throw IllegalArgumentException("res_InvalidPin")
                val call = c.calls.callOfUser(c.me())?.takeIf { c.me() in it.members } ?: throw IllegalStateException("res_NoActiveCall")
                if (!call.conference) throw IllegalStateException("res_NotAConference")
                c.calls.join(call.callId, device.userId, true)
                Reply.Node(JsonObject().apply { addProperty("displayCount", device.json["displayCount"]?.asInt ?: 1) }.toString())
            },
            "toggleScreenShareMeetingPoint" to { c -> meetingPointToggle(c) { it.screenShare = !it.screenShare } },
            "toggleWhiteboardMeetingPoint" to { c -> meetingPointToggle(c) { it.video = !it.video } },
        ),
    )

    private fun meetingPointToggle(c: Call, change: (CallRegistry.Member) -> Unit): Reply {
        val device = c.calls.meetingPoints[c.str(0)] ?: throw IllegalArgumentException("res_UserNotFound")
        val call = c.calls.callOfUser(device.userId) ?: throw IllegalStateException("res_NoActiveCall")
        c.calls.updateMember(call.callId, device.userId, change)
        return Reply.Done
    }

    private fun recording(c: Call, call: CallRegistry.Call?, state: String): Reply {
        if (call == null || c.me() !in call.members) throw IllegalStateException("res_NoActiveCall")
        if (state == "STARTED" && call.recording == "STARTED") throw IllegalStateException("res_RecordingAlreadyStarted")
        call.recording = state
        call.recordingUserId = c.me()
        c.calls.fireToCall(call, "/call/recording/info") { arrayOf(c.calls.callJson(call, it).toString()) }
        return Reply.Done
    }

    private fun transcription(c: Call, on: Boolean): Reply {
        val call = c.calls.callOfUser(c.me())?.takeIf { c.me() in it.members } ?: throw IllegalStateException("res_NoActiveCall")
        call.transcription = on
        c.calls.fireToCall(call, "/call/transcription/info") {
            arrayOf(JsonObject().apply { addProperty("callId", call.callId); addProperty("state", if (on) "STARTED" else "STOPPED") }.toString())
        }
        return Reply.Done
    }
}
