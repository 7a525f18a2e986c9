/*
 * Builds the app's JS engine manager with no-op collaborators, signs in through a setup call and
 * hands out service proxies whose calls run on a cached pool. Construction resets the StandIn
 * model, subscribes the requested event names into events and builds the call factory. It then
 * blocks until the connection setup finishes, so a test may call services as soon as the
 * constructor returns. close stops the pool and belongs after each instance.
 */
package com.torrovo.circuit.people

import com.google.gson.Gson
import com.torrovo.circuit.call.JsEngineMode
import com.torrovo.circuit.sdk.core.js.JSCallback
import com.torrovo.circuit.standin.StandIn
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import unnamed.CircuitSdk
import unnamed.DeviceStatistics
import unnamed.JsConfig
import unnamed.JsEngineManager
import unnamed.JsFunction
import unnamed.JsResultParser
import unnamed.JsService
import unnamed.JsonConverter
import unnamed.JsonManager
import unnamed.ResultCall
import unnamed.awaitResultCall
import unnamed.createJsCallFactory
import unnamed.createProxy
import kotlin.reflect.KClass

/**
 * The app's JS bridge (JsEngineManager and the service proxies) on the engine stand-in, signed in
 * as one of the data file's users; [events] records the server events of the names subscribed.
 */
class SignedInEngine(email: String, password: String, vararg eventNames: String) {

    /**
     * Only the setup call made in init goes through this interface.
     */
    @JsService(serviceName = "")
    interface Connect {
        @JsFunction(functionName = "setupConnectionsAdapter", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsResultParser::class)
        fun setupConnectionsAdapter(host: String, clientId: String, userId: String, token: String): ResultCall<Any>
    }

    private val gson = Gson()
    private val converter = object : JsonConverter {
        // A result text of undefined becomes null without reaching Gson; any other text is parsed
        // to the requested type.
        override fun fromJson(json: String, type: Type): Any? = if (json == "undefined") null else gson.fromJson(json, type)
        override fun toJson(item: Any?): String = gson.toJson(item)
    }
    /**
     * Runs the calls. The direct executor passed beside it runs each result on whatever thread
     * completes it.
     */
    val callExecutor = Executors.newCachedThreadPool()
    /**
     * Copy-on-write, so tests can iterate it while subscription callbacks append pairs of event
     * name and first argument.
     */
    val events = CopyOnWriteArrayList<Pair<String, String>>()
    private val helium: unnamed.FeedLoaderHolder

    init {
        // Every new instance resets the model, including a second one made inside a test.
        StandIn.reset()
        JsConfig.productName = "Circuit"
        val context = RuntimeEnvironment.getApplication()
        val manager = JsEngineManager(
            false, noOp(), context, DeviceStatistics(context), JsonManager(),
            noOp(), noOp(), noOp(), noOp(), noOp(), noOp(), noOp(), noOp(), noOp(), noOp(), noOp(),
            CircuitSdk()
        )
        val engine = manager.jsEngine
        // An event that arrives with no arguments is stored with an empty string.
        eventNames.forEach { name -> engine.nativeSubscribe(engine.nativePointer, name, JSCallback { events.add(name to it.getOrElse(0) { "" }) }) }
        helium = createJsCallFactory(manager, converter, callExecutor, Executor { it.run() })
        // email and password are sent as the userId and token arguments.
        runBlocking { service(Connect::class).setupConnectionsAdapter("standin.test", "client-1", email, password).awaitResultCall() }
    }

    /** A proxy of one of the app's @JsService interfaces, as the graph creates them. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> service(type: KClass<T>): T = createProxy(helium, type) as T

    fun close() {
        // shutdownNow interrupts running calls and drops queued ones.
        callExecutor.shutdownNow()
    }

    /**
     * Every method of the proxy returns null. java.lang.reflect.Proxy accepts only interface types
     * for T.
     */
    private inline fun <reified T> noOp(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T
}
