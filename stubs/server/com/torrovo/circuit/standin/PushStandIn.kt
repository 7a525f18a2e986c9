/*
 * Stand-in for Firebase Cloud Messaging (see README), which needs Google's servers: it hands the
 * app's messaging service (the manifest's MESSAGING_EVENT service) a token, as Firebase does on
 * first start, and delivers to it the pushes that the stand-in server sends to the tokens a user
 * registered (POST /rest/v2/cnsDevice): a new message for the user's conversations, which the app
 * then fetches (GET /rest/v2/pendingNotifications), and a "VoIp" push of a call that rings the user.
 * Delivery runs on the main thread, as the system starts the service.
 */
package com.torrovo.circuit.standin

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import org.robolectric.Robolectric

object PushStandIn {

    /** Token → the app that holds it. */
    private val devices = ConcurrentHashMap<String, Context>()
    /** Per server model: user id → the tokens registered for the user. */
    private val tokens = WeakHashMap<ServerModel, HashMap<String, MutableSet<String>>>()
    /** Per server model: user id → the items pushed and not yet fetched. */
    private val pending = WeakHashMap<ServerModel, HashMap<String, MutableList<JsonObject>>>()

    /** Firebase gives the app a new token: its messaging service's onNewToken. */
    fun issueToken(context: Context): String {
        val token = "fcm-" + UUID.randomUUID()
        devices[token] = context.applicationContext
        onService(context.applicationContext) { it.onNewToken(token) }
        return token
    }

    fun register(model: ServerModel, userId: String, token: String) = synchronized(tokens) {
        tokens.getOrPut(model) { HashMap() }.getOrPut(userId) { HashSet() }.add(token)
    }

    fun tokensOf(model: ServerModel, userId: String): Set<String> = synchronized(tokens) { tokens[model]?.get(userId)?.toSet().orEmpty() }

    /** The server sends a new item to the devices of the conversation's other participants. */
    fun itemAdded(model: ServerModel, c: ServerModel.Conversation, item: ServerModel.Item) {
        val creatorId = item.json["creatorId"].asString
        for (userId in c.participants.filter { it != creatorId }) {
            val userTokens = synchronized(tokens) { tokens[model]?.get(userId)?.toList() } ?: continue
            synchronized(pending) { pending.getOrPut(model) { HashMap() }.getOrPut(userId) { ArrayList() }.add(model.itemJsonFor(item, userId)) }
            val data = JsonObject().apply { addProperty("convId", c.convId); addProperty("itemId", item.itemId) }
            userTokens.forEach { token -> devices[token]?.let { app -> onService(app) { it.onMessageReceived(message("Regular", data.toString())) } } }
        }
    }

    /** A call rings the user: its invite (rtcCall, type INVITE, the call's session id) to the user's devices. */
    fun callRings(model: ServerModel, userId: String, callId: String) {
        val data = JsonObject().apply {
            add("rtcCall", JsonObject().apply { addProperty("type", "INVITE"); addProperty("sessionId", callId) })
        }
        tokensOf(model, userId).forEach { token -> devices[token]?.let { app -> onService(app) { it.onMessageReceived(message("VoIp", data.toString())) } } }
    }

    /** What was pushed to the user and not yet fetched: the pending items, newest first. */
    fun fetch(model: ServerModel, userId: String): JsonObject {
        val items = synchronized(pending) { pending[model]?.remove(userId) }.orEmpty()
        return JsonObject().apply {
            add("items", JsonArray().apply { items.reversed().forEach { add(it) } })
            add("readItems", JsonObject())
        }
    }

    private fun message(key: String, value: String) = RemoteMessage(Bundle().apply { putString(key, value) })

    private fun onService(app: Context, action: (FirebaseMessagingService) -> Unit) {
        Handler(Looper.getMainLooper()).post {
            val info = app.packageManager.queryIntentServices(
                Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0).single().serviceInfo
            val type = Class.forName(info.name).asSubclass(Service::class.java)
            action(Robolectric.buildService(type).create().get() as FirebaseMessagingService)
        }
    }
}
