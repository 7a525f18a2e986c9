package com.torrovo.circuit.telephony

import com.torrovo.circuit.start.AppTestRunner
import com.google.gson.Gson
import com.torrovo.circuit.call.JsCallException
import com.torrovo.circuit.ncm.settings.routing.data.ForwardingData
import com.torrovo.circuit.sdk.core.js.JSCallback
import com.torrovo.circuit.sdk.core.js.JSException
import com.torrovo.circuit.sdk.model.CallLogQueryData
import com.torrovo.circuit.standin.StandIn
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import net.mirivio.protobuf.call_log.CallLogItem
import net.mirivio.protobuf.conversation.ConversationArea.JournalFilter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import unnamed.CallForwardingRepository
import unnamed.CircuitSdk
import unnamed.DeviceStatistics
import unnamed.FeedLoaderHolder
import unnamed.JsConfig
import unnamed.JsEngineManager
import unnamed.JsFunction
import unnamed.JsResultParser
import unnamed.JsService
import unnamed.JsonConverter
import unnamed.JsonManager
import unnamed.MobileCstaService
import unnamed.MobilePhoneCallLogService
import unnamed.MobilePhoneCallService
import unnamed.MobileTelephonySettingsService
import unnamed.ResultCall
import unnamed.VoicemailCoroutineRepository
import unnamed.VoicemailService
import unnamed.awaitCallCompletion
import unnamed.awaitResultCall
import unnamed.awaitSingle
import unnamed.createJsCallFactory
import unnamed.createProxy

/**
 * Phone calls, call history and voicemails, telephony settings and voicemail through the
 * app's JS service interfaces and repositories, as the graph builds them, against the engine
 * stand-in signed in as Alice.
 */
@RunWith(AppTestRunner::class)
class TelephonyJobsTest {

    /**
     * Declares only the sign-in function, so that service() can build a proxy for it the same way
     * as for the app's own interfaces.
     */
    @JsService(serviceName = "")
    interface Connection {
        @JsFunction(functionName = "setupConnectionsAdapter", resultMapper = JsResultParser::class)
        fun setupConnectionsAdapter(host: String, clientId: String, userId: String, token: String): ResultCall<com.google.gson.JsonObject>
    }

    private val gson = Gson()
    private val converter = object : JsonConverter {
        // The engine can hand back the text undefined or null for no value; both become null
        // instead of going to Gson.
        override fun fromJson(json: String, type: Type): Any? = if (json == "undefined" || json == "null") null else gson.fromJson(json, type)
        override fun toJson(item: Any?): String = gson.toJson(item)
    }
    private val callExecutor = Executors.newCachedThreadPool()
    /**
     * Set in setUp; since the property is lateinit, calling service() before setUp throws.
     */
    private lateinit var helium: FeedLoaderHolder
    /**
     * Pairs of an event name and the callback's first argument, kept in arrival order.
     */
    private val events = CopyOnWriteArrayList<Pair<String, String>>()
    /**
     * Null while no test waits for settings updates. A test sets a latch before its calls, and
     * each /user/settings/update event then counts it down; volatile lets the callback see the
     * assignment.
     */
    @Volatile
    private var settingsUpdates: java.util.concurrent.CountDownLatch? = null

    private inline fun <reified T : Any> service(): T = createProxy(helium, T::class) as T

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
        // The subscriptions go in before the sign-in below, so the events it causes are recorded;
        // the dial test reads the earliest of them.
        val engine = manager.jsEngine
        engine.nativeSubscribe(engine.nativePointer, "/user/settings/update", JSCallback { settingsUpdates?.countDown() })
        listOf("/telephony/data", "/call/state", "/call/ended", "/callHistory/item/added", "/callHistory/item/updated", "/csta/forwardingEvent").forEach { name ->
            engine.nativeSubscribe(engine.nativePointer, name, JSCallback { events.add(name to it[0]) })
        }
        // The second executor runs each task on the thread that hands it over.
        helium = createJsCallFactory(manager, converter, callExecutor, Executor { it.run() })
        service<Connection>().setupConnectionsAdapter("standin.test", "client-1", "alice@standin.test", "alice-pass").awaitResultCall()
        // Makes the result of runBlocking Unit, so setUp compiles to the void method JUnit
        // requires rather than returning the sign-in's JsonObject.
        Unit
    }

    @After
    fun tearDown() {
        // Interrupts any engine calls still running on the pool.
        callExecutor.shutdownNow()
    }

    /**
     * Fetches the call history once, with the given filter or with none for all entries; the tests
     * treat the first item as the newest.
     */
    private fun history(filter: JournalFilter? = null): List<CallLogItem> = runBlocking {
        service<MobilePhoneCallLogService>().getCallHistoryItems(CallLogQueryData(filter, 50, null)).awaitResultCall().items
    }

    /**
     * Walks the cause chain from e and returns the message of the first JSException, or null if
     * there is none, in which case the callers' !! throws.
     */
    private fun jsError(e: Throwable): String? = generateSequence(e) { it.cause }.firstOrNull { it is JSException }?.message

    @Test
    fun dialHoldAndHangUpAPhoneCall() = runBlocking {
        val phone = service<MobilePhoneCallService>()
        assertTrue(events.first().second.contains("\"UP\""))
        assertTrue(phone.canInitiatePhoneCall().awaitResultCall())

        val call = phone.dial("+1 555 0101", "Bob Brown", "DIAL_PAD").awaitResultCall()
        assertEquals("Active", call.state.name)
        assertTrue(call.isTelephonyCall)
        assertEquals("u-bob", call.peerUser.userId)
        // While the call is active, a second one cannot be started.
        assertFalse(phone.canInitiatePhoneCall().awaitResultCall())

        phone.holdCall(call.callId).awaitCallCompletion()
        // The hold shows up in the latest /call/state event.
        assertTrue(events.last { it.first == "/call/state" }.second.contains("\"Holding\""))
        assertTrue(phone.canRetrieveCall(call.callId).awaitResultCall())

        phone.endCall(call.callId).awaitCallCompletion()
        assertEquals(0, phone.getPhoneCalls().awaitResultCall().size)
        val newest = history().first()
        assertEquals(CallLogItem.CallLogItemType.OUTGOING, newest.callLogType)
        assertEquals("u-bob", newest.peerUser.userId)
    }

    @Test
    fun dialingWithoutDigitsIsRefused() = runBlocking {
        try {
            service<MobilePhoneCallService>().dial("bob", "Bob", "DIAL_PAD").awaitResultCall()
            fail("dialed a number without digits")
        } catch (e: JsCallException) {
            // The engine's refusal sits somewhere in the cause chain as a JSException whose
            // message holds the invalid-number resource name.
            assertTrue(jsError(e)!!.contains("res_InvalidPhoneNumber"))
        }
        assertEquals(0, service<MobilePhoneCallService>().getPhoneCalls().awaitResultCall().size)
    }

    @Test
    fun callHistoryWithVoicemailsIsReadAndVoicemailDeleted() = runBlocking {
        val log = service<MobilePhoneCallLogService>()
        assertEquals(listOf("h-2", "h-1"), history().map { it.itemId })
        val voicemail = history(JournalFilter.VOICEMAILS).single()
        assertTrue(voicemail.hasVoicemail)
        assertEquals("u-carol", voicemail.peerUser.userId)

        assertEquals(1, log.markCallHistoryAsRead().awaitResultCall())
        // The first mark reports one entry changed; the second finds none left unread.
        assertEquals(0, log.markCallHistoryAsRead().awaitResultCall())

        log.deleteVoiceMail(voicemail.itemId).awaitCallCompletion()
        // Deleting the voicemail empties the voicemails filter, yet h-2 is still in the full
        // history afterwards.
        assertTrue(history(JournalFilter.VOICEMAILS).isEmpty())
        log.deleteCallLog("h-1").awaitCallCompletion()
        assertEquals(listOf("h-2"), history().map { it.itemId })
    }

    @Test
    fun forwardingAndRoutingAreChanged() = runBlocking {
        val forwarding = CallForwardingRepository(service<MobileCstaService>())
        forwarding.setForwardingOption(true, "+1 555 0177").await()
        assertEquals(ForwardingData(true, "+1 555 0177"), forwarding.getForwardingData().awaitSingle())
        // The forwarding change is also reported as the latest engine event.
        assertTrue(events.last().first == "/csta/forwardingEvent")

        val voicemail = VoicemailCoroutineRepository(service<VoicemailService>(), service<MobileTelephonySettingsService>())
        // both are sent without waiting for the outcome: the server's settings events tell it
        val saved = java.util.concurrent.CountDownLatch(2)
        settingsUpdates = saved
        voicemail.setRoutingOption("VoiceMail")
        voicemail.setBusyHandling("SendToVM")
        // Waits up to 5 s for two settings update events; any two updates count, whichever setting
        // they come from.
        assertTrue(saved.await(5, java.util.concurrent.TimeUnit.SECONDS))
        assertEquals("VoiceMail", voicemail.getRoutingOption())
        assertEquals("SendToVM", voicemail.getBusyHandling())
    }

    @Test
    fun forwardingWithoutANumberIsRefused() = runBlocking {
        val forwarding = CallForwardingRepository(service<MobileCstaService>())
        try {
            forwarding.setForwardingOption(true, "").await()
            fail("forwarding switched on without a number")
        } catch (e: RuntimeException) {
            assertTrue(jsError(e)!!.contains("res_InvalidPhoneNumber"))
        }
        // The refused change leaves forwarding off, with no number.
        assertEquals(ForwardingData(false, ""), forwarding.getForwardingData().awaitSingle())
    }

    @Test
    fun voicemailTimeoutAndGreetings() = runBlocking {
        val repository = VoicemailCoroutineRepository(service<VoicemailService>(), service<MobileTelephonySettingsService>())
        repository.setVoicemailLimit(30)
        assertEquals(30, repository.getVoicemailLimit())
        assertTrue(repository.isVoicemailEnabled())

        val voicemail = service<VoicemailService>()
        val fileId = voicemail.uploadVoicemailCustomGreeting(unnamed.GreetingFile("/tmp/g.m4a", "audio/mp4"), "Holiday", true, true).awaitResultCall()
        // The upload returns the greeting's file id, which is the key in the map of custom
        // greetings.
        assertEquals("Holiday", voicemail.getVoicemailCustomGreetings().awaitResultCall()[fileId]!!.name)
        assertTrue(repository.isCustomGreetingEnabled())
    }

    /**
     * toObservable emits no item on completion, so defaultIfEmpty supplies Unit for awaitSingle to
     * return; an error comes out as an exception.
     */
    private suspend fun rx.Completable.await() = toObservable<Unit>().defaultIfEmpty(Unit).awaitSingle()

    /**
     * A dynamic proxy whose every method returns null. T must be an interface, and a call whose
     * return type is primitive throws on the null.
     */
    private inline fun <reified T> noOp(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T
}
