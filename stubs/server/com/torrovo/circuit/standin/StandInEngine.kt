/*
 * Stand-in for the native JS engine together with the SDK script (js/impInterface.js) it runs
 * (see README): one engine instance as JSEngine's native methods see it. Calls named
 * "<service>.<function>" go to the handlers in Services.kt, which answer from the ServerModel;
 * events the server would push reach the callbacks given to nativeSubscribe.
 */
package com.torrovo.circuit.standin

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonParser
import com.torrovo.circuit.sdk.core.js.JSCallback
import com.torrovo.circuit.sdk.core.js.JSException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

class StandInEngine(val server: StandIn) {

    /** What a handler answers; how it reaches the caller depends on how the function was called. */
    sealed class Reply {
        /** One value: returned, passed as the callback's one argument, or resolving the promise. */
        class Value(val json: String) : Reply()
        /** Callback style (error, result): the error slot is null. */
        class Node(val json: String) : Reply()
        /** Callback style with several results (error, result1, result2 ...): the error slot is null. */
        class Args(vararg val json: String) : Reply()

        /** Callback style (error, log, result) for the three-value mapper; the result otherwise. */
        class Triple(val json: String) : Reply()
        /** Done without a value. */
        object Done : Reply()
        /** Refused: the error callback, the promise's rejection or a JSException. */
        class Error(val message: String) : Reply()
    }

    class Call(val engine: StandInEngine, val function: String, val args: List<JsonElement>) {
        val server get() = engine.server
        val model get() = engine.server.model
        fun str(i: Int): String = args[i].asString
        fun int(i: Int): Int = args[i].asInt
    }

    var loaded = false
    var guest = false
    /** One of the SDK state names below (RegistrationState.blValue in the app). */
    var registrationState = DISCONNECTED
    /** The signed-in user's id, once setupConnectionsAdapter succeeded */
    var localUserId: String? = null
    var sessionToken: String? = null
    val properties = ConcurrentHashMap<String, String>()
    /** The app's WebSocket handler, handed to the engine's constructor: the session cookie's source. */
    var webSocketHandler: com.torrovo.circuit.sdk.core.js.handlers.WebSocketHandler? = null
    /** The app's search of the device's contacts, handed to the engine's constructor (the SDK's phone call search asks it). */
    var exchangeConnSvcHandler: com.torrovo.circuit.sdk.core.js.handlers.ExchangeConnSvcHandler? = null

    /**
     * The session token of the cookie that the app gives the SDK's WebSocket to [host], as the
     * SDK opens it: the connect.sess value, or null when the app gives none.
     */
    fun sessionCookie(host: String?): String? {
        val cookie = webSocketHandler?.createClient("wss://$host/api")?.cookie?.takeIf { it.isNotEmpty() } ?: return null
        val named = cookie.split(';').map { it.trim() }.firstOrNull { it.startsWith("connect.sess=") }
        return named?.substringAfter('=') ?: cookie
    }
    /** The app's HTTP handler, handed to the engine's constructor: the SDK's HTTP requests go through it. */
    var httpHandler: com.torrovo.circuit.sdk.core.js.handlers.HttpHandler? = null

    /**
     * A kept session that the server no longer knows, as the SDK meets it: its first request
     * (GET /rest/v2/session) is refused, and the app signs in again with what it kept
     * (CircuitHttpClient's retry); true when the request then succeeds.
     */
    fun renewSession(baseUrl: String?): Boolean {
        val observer = ShadowHttpResponseObserver.expect()
        httpHandler?.createGetClient("$baseUrl/rest/v2/session")?.get(observer) ?: return false
        return ShadowHttpResponseObserver.await(observer) == 200
    }
    val included = CopyOnWriteArrayList<String>()
    private val subscriptions = ConcurrentHashMap<String, CopyOnWriteArrayList<Pair<Long, JSCallback>>>()
    private val subscriptionIds = AtomicLong()

    fun subscribe(event: String, callback: JSCallback): Long {
        val id = subscriptionIds.incrementAndGet()
        subscriptions.getOrPut(event) { CopyOnWriteArrayList() }.add(id to callback)
        return id
    }

    /** Sends a server event: each argument as JSON text. */
    fun fire(event: String, vararg jsonArgs: String) {
        subscriptions[event]?.forEach { it.second.invoke(arrayOf(*jsonArgs)) }
    }

    private fun dispatch(function: String, args: Array<String>?): Reply {
        val handler = Services.handlers[function]
            ?: return Reply.Error("TypeError: $function is not a function")
        val parsed = args?.map { if (it == "undefined") JsonNull.INSTANCE else JsonParser.parseString(it) } ?: emptyList()
        return try {
            handler(Call(this, function, parsed))
        } catch (e: RuntimeException) {
            Reply.Error("Error: ${e.message}")
        }
    }

    /** nativeCallJavascript: a direct call returns its value; with callbacks the answer goes to them. */
    @Throws(JSException::class)
    fun call(function: String, args: Array<String>?, callbacks: Array<JSCallback>?): String? {
        val reply = dispatch(function, args)
        if (callbacks.isNullOrEmpty()) {
            return when (reply) {
                is Reply.Value -> reply.json
                is Reply.Node -> reply.json
                is Reply.Args -> reply.json.first()

                is Reply.Triple -> reply.json
                Reply.Done -> "undefined"
                is Reply.Error -> throw JSException(reply.message)
            }
        }
        when (reply) {
            is Reply.Value -> callbacks[0].invoke(arrayOf(reply.json))
            is Reply.Node -> callbacks[0].invoke(arrayOf("null", reply.json))
            is Reply.Args -> callbacks[0].invoke(arrayOf("null", *reply.json))

            is Reply.Triple -> callbacks[0].invoke(arrayOf("null", "undefined", reply.json))
            Reply.Done -> callbacks[0].invoke(arrayOf())
            is Reply.Error -> callbacks.getOrNull(1)?.invoke(arrayOf(reply.message))
        }
        return "undefined"
    }

    /** nativeCallJavascriptWithPromise: callbacks are (resolve, reject). */
    fun callWithPromise(function: String, args: Array<String>?, callbacks: Array<JSCallback>) {
        when (val reply = dispatch(function, args)) {
            is Reply.Value -> callbacks[0].invoke(arrayOf(reply.json))
            is Reply.Node -> callbacks[0].invoke(arrayOf(reply.json))
            is Reply.Args -> callbacks[0].invoke(arrayOf(*reply.json))

            is Reply.Triple -> callbacks[0].invoke(arrayOf(reply.json))
            Reply.Done -> callbacks[0].invoke(arrayOf("undefined"))
            is Reply.Error -> callbacks[1].invoke(arrayOf(reply.message))
        }
    }

    /** Changes the registration state; /registration/state carries the bare state name. */
    fun changeRegistrationState(state: String) {
        registrationState = state
        fire("/registration/state", state)
    }

    companion object {
        // The SDK's registration state names.
        const val DISCONNECTED = "Disconnected"
        const val CONNECTED = "Connected"
        const val RECONNECTING = "Reconnecting"
        const val REGISTERED = "Registered"
        const val LOGGING_OUT = "LoggingOut"
    }
}
