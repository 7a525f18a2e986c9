package com.torrovo.circuit.settings

import com.torrovo.circuit.start.AppTestRunner
import com.google.gson.Gson
import com.torrovo.circuit.call.JsCallException
import com.torrovo.circuit.sdk.core.js.JSCallback
import com.torrovo.circuit.standin.StandIn
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import net.mirivio.protobuf.activitystream.ActivityStreamData.NavigableStreamItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import unnamed.ActivityStreamRepositoryImpl
import unnamed.ActivityStreamService
import unnamed.CircuitSdk
import unnamed.DeviceStatistics
import unnamed.JsConfig
import unnamed.JsEngineManager
import unnamed.JsonConverter
import unnamed.JsonManager
import unnamed.awaitResultCall
import unnamed.createJsCallFactory
import unnamed.createProxy

/**
 * Job 21, the mentions panel's data: ActivityStreamRepositoryImpl over the ActivityStreamService
 * proxy, against the engine stand-in with alice signed in (the data file's messages that name
 * "@Alice" are her mentions).
 */
@RunWith(AppTestRunner::class)
class MentionsTest {

    private val gson = Gson()
    private val converter = object : JsonConverter {
        override fun fromJson(json: String, type: Type): Any? = if (json == "undefined") null else gson.fromJson(json, type)
        override fun toJson(item: Any?): String = gson.toJson(item)
    }
    private val callExecutor = Executors.newCachedThreadPool()
    private lateinit var service: ActivityStreamService
    private lateinit var repository: ActivityStreamRepositoryImpl
    private val readEvents = mutableListOf<String>()

    @Before
    fun setUp() = runBlocking {
        StandIn.reset()
        JsConfig.productName = "Circuit"
        val context = RuntimeEnvironment.getApplication()
        val manager = JsEngineManager(
            false, noOp(), context, DeviceStatistics(context), JsonManager(),
            noOp(), noOp(), noOp(), noOp(), noOp(), noOp(), noOp(), noOp(), noOp(), noOp(), noOp(),
            CircuitSdk()
        )
        val engine = manager.jsEngine
        engine.nativeSubscribe(engine.nativePointer, "/activityStream/activityMarkedRead", JSCallback { readEvents.add(it[0]) })
        val helium = createJsCallFactory(manager, converter, callExecutor, Executor { it.run() })
        engine.nativeCallJavascript(engine.nativePointer, "setupConnectionsAdapter",
            arrayOf("\"standin.test\"", "\"c\"", "\"alice@standin.test\"", "\"alice-pass\""), null)
        service = createProxy(helium, ActivityStreamService::class) as ActivityStreamService
        repository = ActivityStreamRepositoryImpl(service, noOp())
    }

    @After
    fun tearDown() {
        callExecutor.shutdownNow()
    }

    @Test
    fun mentionsArePagedNewestFirstAndMarkedRead() = runBlocking {
        val first = repository.fetchActivityStream(null, 1).awaitResultCall()
        assertEquals(listOf("a-i-3b"), first.map { it.activityItemId })
        assertEquals("c-group-team", first[0].navigableItem.mention.itemReference.convId)
        assertEquals(NavigableStreamItem.NavigableType.MENTION, first[0].navigableItem.type)

        val next = repository.fetchActivityStream(first.last().creationTime.toString(), 25).awaitResultCall()
        assertEquals(listOf("a-i-1b"), next.map { it.activityItemId })
        assertEquals(2, service.getUnreadCount().awaitResultCall())

        repository.getConversation("a-i-1b").enqueue()

        assertEquals(listOf("\"a-i-1b\""), readEvents)
        assertEquals(1, service.getUnreadCount().awaitResultCall())
        assertTrue(repository.fetchActivityStream(null, 25).awaitResultCall().single { it.activityItemId == "a-i-1b" }.isRead)

        repository.getStatusStream().enqueue()
        assertEquals(0, service.getUnreadCount().awaitResultCall())
    }

    @Test
    fun aCursorThatIsNoTimestampIsRefusedBeforeAnyCall() {
        try {
            repository.fetchActivityStream("yesterday", 25)
            fail("a non-numeric cursor was sent")
        } catch (e: NumberFormatException) {
            // the repository turns the cursor into a number first, as its comment says
        }
        assertFalse(readEvents.any())
    }

    @Test
    fun markingAnItemThatIsNotTheUsersIsRefused() {
        try {
            repository.getConversation("a-i-unknown").enqueue()
            fail("an unknown item was marked read")
        } catch (e: JsCallException) {
            assertTrue(readEvents.isEmpty())
        }
    }

    private inline fun <reified T> noOp(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T
}
