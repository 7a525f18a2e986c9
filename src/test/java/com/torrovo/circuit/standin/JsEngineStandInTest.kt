package com.torrovo.circuit.standin

import org.robolectric.RuntimeEnvironment
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.torrovo.circuit.call.JsCallException
import com.torrovo.circuit.call.JsEngineMode
import com.torrovo.circuit.sdk.core.js.JSCallback
import com.torrovo.circuit.sdk.core.js.JSException
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.CircuitSdk
import unnamed.DeviceStatistics
import unnamed.JsConfig
import unnamed.JsEngineManager
import unnamed.JsFunction
import unnamed.JsResultHandler
import unnamed.JsResultParser
import unnamed.JsService
import unnamed.JsServiceCall
import unnamed.JsStringArgument
import unnamed.JsonConverter
import unnamed.JsonManager
import unnamed.ResultCall
import unnamed.awaitResultCall
import unnamed.createJsCallFactory
import unnamed.createProxy

/**
 * The app's JS bridge (JsEngineManager, JsExecutorImpl, the service proxies) against the engine
 * stand-in. The interfaces below declare the same functions as RegularRegistrationSvc and
 * ConversationService2, which need model classes not yet in the build.
 */
@RunWith(RobolectricTestRunner::class)
class JsEngineStandInTest {

    @JsService(serviceName = "mobileRegistrationSvc")
    interface RegistrationSvc {
        @JsServiceCall(functionName = "state", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsStringArgument::class)
        fun registrationState(): ResultCall<String>

        @JsFunction(functionName = "setupConnectionsAdapter", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsResultParser::class)
        @JsService(serviceName = "")
        fun setupConnectionsAdapter(host: String, clientId: String, userId: String, token: String): ResultCall<JsonObject>
    }

    @JsService(serviceName = "mobileConversationSvc")
    interface ConversationSvc {
        @JsFunction(functionName = "loadMoreConversations", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsResultHandler::class)
        fun loadMoreConversations(count: Int): ResultCall<JsonArray>
    }

    private val gson = Gson()
    private val converter = object : JsonConverter {
        override fun fromJson(json: String, type: Type): Any? = if (json == "undefined") null else gson.fromJson(json, type)
        override fun toJson(item: Any?): String = gson.toJson(item)
    }
    private val callExecutor = Executors.newCachedThreadPool()
    private lateinit var manager: JsEngineManager
    private lateinit var registration: RegistrationSvc
    private lateinit var conversations: ConversationSvc
    private val states = mutableListOf<String>()

    @Before
    fun setUp() {
        StandIn.reset()
        JsConfig.productName = "Circuit"
        val context = RuntimeEnvironment.getApplication()
        manager = JsEngineManager(
            false, noOp(), context, DeviceStatistics(context), JsonManager(),
            noOp(), noOp(), noOp(), noOp(), noOp(), noOp(), noOp(), noOp(), noOp(), noOp(), noOp(),
            CircuitSdk()
        )
        val engine = manager.jsEngine
        engine.nativeSubscribe(engine.nativePointer, "/registration/state", JSCallback { states.add(it[0]) })
        val helium = createJsCallFactory(manager, converter, callExecutor, Executor { it.run() })
        registration = createProxy(helium, RegistrationSvc::class) as RegistrationSvc
        conversations = createProxy(helium, ConversationSvc::class) as ConversationSvc
    }

    @After
    fun tearDown() {
        callExecutor.shutdownNow()
    }

    @Test
    fun knownUserWithRightPasswordIsRegistered() = runBlocking {
        assertEquals("DISCONNECTED", registration.registrationState().awaitResultCall())

        val user = registration.setupConnectionsAdapter("standin.test", "client-1", "alice@standin.test", "alice-pass").awaitResultCall()

        assertEquals("u-alice", user["userId"].asString)
        assertEquals("REGISTERED", registration.registrationState().awaitResultCall())
        assertEquals(listOf("\"CONNECTED\"", "\"REGISTERED\""), states)
    }

    @Test
    fun wrongPasswordIsRefused() = runBlocking {
        try {
            registration.setupConnectionsAdapter("standin.test", "client-1", "alice@standin.test", "bob-pass").awaitResultCall()
            fail("signed in with a wrong password")
        } catch (e: JsCallException) {
            val cause = generateSequence(e as Throwable) { it.cause }.firstOrNull { it is JSException }
            assertEquals("res_auth_InvalidCredentials", cause?.message)
        }
        assertEquals("DISCONNECTED", registration.registrationState().awaitResultCall())
    }

    @Test
    fun conversationListComesFromTheDataFile() = runBlocking {
        registration.setupConnectionsAdapter("standin.test", "client-1", "alice@standin.test", "alice-pass").awaitResultCall()

        val list = conversations.loadMoreConversations(25).awaitResultCall()

        assertEquals(listOf("c-group-team", "c-direct-ab"), list.map { it.asJsonObject["convId"].asString })
        assertEquals("Here is the first draft.", list[0].asJsonObject["topLevelItem"].asJsonObject["text"].asJsonObject["content"].asString)
        assertTrue(list[1].asJsonObject.has("peerUser"))
    }

    private inline fun <reified T> noOp(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T
}
