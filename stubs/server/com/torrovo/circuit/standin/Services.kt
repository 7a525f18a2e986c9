/*
 * Stand-in for the SDK script's services (see README): the functions that the app's @JsService
 * interfaces call, by "<service>.<function>" (or the bare name for service ""). Each service has
 * one block below; a job adds its functions to its service's block.
 */
package com.torrovo.circuit.standin

import com.google.gson.JsonArray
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

    init {
        // The SDK itself: loading the services and connecting the signed-in user.
        service("", mapOf(
            "loadServices" to { c ->
                c.engine.loaded = true
                c.engine.guest = c.args.getOrNull(0)?.asBoolean ?: false
                c.engine.registrationState = "DISCONNECTED"
                Reply.Done
            },
            // (host, clientId, userId, token): the token is a session from the sign-in, or the
            // user's password.
            "setupConnectionsAdapter" to { c ->
                val login = c.str(2)
                val token = c.str(3)
                val user = c.model.sessionUser(token)?.takeIf { it.userId == login || it.email.equals(login, true) }
                val session = if (user != null) token else c.model.signIn(login, token)
                val signedIn = user ?: c.model.sessionUser(session)
                if (signedIn == null) {
                    c.engine.changeRegistrationState("DISCONNECTED")
                    Reply.Error("res_auth_InvalidCredentials")
                } else {
                    c.engine.sessionToken = session
                    c.engine.localUserId = signedIn.userId
                    c.engine.changeRegistrationState("CONNECTED")
                    c.engine.fire("/localUser/init", json(signedIn.json))
                    c.engine.changeRegistrationState("REGISTERED")
                    Reply.Value(json(signedIn.json))
                }
            },
        ))

        service("mobileRegistrationSvc", mapOf(
            "state" to { c -> Reply.Value(json(c.engine.registrationState)) },
            "pingServer" to { c -> if (c.engine.registrationState == "REGISTERED") Reply.Value("true") else Reply.Error("res_NotConnected") },
            "getMaxUploadSize" to { c -> Reply.Value(c.model.settings["maxUploadSize"]?.toString() ?: "0") },
            "checkClientSettingsCapability" to { _ -> Reply.Value("true") },
            "logout" to { c ->
                c.model.endSession(c.engine.sessionToken)
                c.engine.sessionToken = null
                c.engine.localUserId = null
                c.engine.changeRegistrationState("LOGGING_OUT")
                c.engine.changeRegistrationState("DISCONNECTED")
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
                if (start + page.size >= all.size) c.engine.fire("/conversations/loadComplete")
                Reply.Node(result.toString())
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
        ))

        // Calls, guest sign-in, whiteboard and meeting-room devices: CallServices.kt
        CallServices.blocks.forEach { (name, functions) -> service(name, functions) }
    }
}
