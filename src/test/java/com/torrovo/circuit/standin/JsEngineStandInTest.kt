/*
 * Exercises the app's JS service layer on a JS engine that StandIn resets. RegularRegistrationSvc
 * and MobileConversationService proxies share one call factory over one JsEngineManager.
 * EventSubscriptions forwards engine events to an EventBus wrapper over a private greenrobot bus.
 * A subscriber on that bus collects every UiResult into received, and the tests assert on the call
 * results, on the errors thrown and on which event classes arrived. ShadowJSEngine lets a test
 * fire engine events itself.
 */
package com.torrovo.circuit.standin

import com.torrovo.circuit.start.AppTestRunner
import com.torrovo.circuit.call.JsCallException
import com.torrovo.circuit.common.event.EventSubscriptions
import com.torrovo.circuit.registrationstate.RegistrationState
import com.torrovo.circuit.sdk.core.js.JSException
import com.torrovo.circuit.sdk.services.v2.RegularRegistrationSvc
import java.lang.reflect.Proxy
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.conversation.ConversationArea
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import unnamed.CallEndedEvent
import unnamed.CircuitSdk
import unnamed.ConversationUpdatedEvent
import unnamed.NewConversationItemEvent
import unnamed.MobileConversationService
import unnamed.ConversationUtils
import unnamed.DeviceStatistics
import unnamed.EventBus
import unnamed.JsConfig
import unnamed.JsEngineManager
import unnamed.JsonManager
import unnamed.NetworkClient
import unnamed.RegistrationStateEvent
import unnamed.ConversationsLoadCompleteEvent
import unnamed.UiResult
import unnamed.LocalUserInitEvent

/**
 * The app's JS service layer on the engine stand-in: the proxies of RegularRegistrationSvc and
 * MobileConversationService made by the graph's call factory (GsonSerializer, the app's result mappers)
 * and the engine events that EventSubscriptions puts on the event bus.
 */
@RunWith(AppTestRunner::class)
class JsEngineStandInTest {

    private lateinit var manager: JsEngineManager
    private lateinit var registration: RegularRegistrationSvc
    private lateinit var conversations: MobileConversationService

    /** The events that reached the bus, as a subscriber of the real greenrobot bus sees them. */
    private val received = mutableListOf<UiResult>()
    /**
     * A new bus for each test instance, not greenrobot's default one, so no test sees another
     * test's subscribers or sticky events.
     */
    private val greenrobot = org.greenrobot.eventbus.EventBus.builder().build()

    @Suppress("unused")
    private val subscriber = object {
        // greenrobot delivers events to subscribers of their supertypes by default, so this one
        // method receives every UiResult posted.
        @Subscribe
        fun onEvent(event: UiResult) {
            received.add(event)
        }
    }

    /** The app's bus interface passed call for call to greenrobot's, as in EventBusWrapper. */
    private val eventBus = object : EventBus {
        override fun register(subscriber: Any) = greenrobot.register(subscriber)
        override fun isRegistered(subscriber: Any) = greenrobot.isRegistered(subscriber)
        override fun postSticky(event: UiResult) = greenrobot.postSticky(event)
        override fun post(event: UiResult) = greenrobot.post(event)
        override fun unregister(subscriber: Any) = greenrobot.unregister(subscriber)
        override fun <T : UiResult> removeStickyEvent(type: Class<T>): UiResult? = greenrobot.removeStickyEvent(type)
    }

    @Before
    fun setUp() {
        StandIn.reset()
        JsConfig.productName = "Circuit"
        val context = RuntimeEnvironment.getApplication()
        // Built with the flag false and null-returning noOp collaborators.
        manager = JsEngineManager(
            false, noOp(), context, DeviceStatistics(context), JsonManager(),
            noOp(), noOp(), noOp(), noOp(), noOp(), noOp(), noOp(), noOp(), noOp(), noOp(), noOp(),
            CircuitSdk()
        )
        // Both proxies come from this one factory and so run on the same engine and session.
        val helium = ConversationUtils.createJsCallFactory(NetworkClient(), manager)
        registration = ConversationUtils.createProxy(helium, RegularRegistrationSvc::class) as RegularRegistrationSvc
        conversations = ConversationUtils.createProxy(helium, MobileConversationService::class) as MobileConversationService
        // Registered before subscribeAll, so events fired from then on reach received.
        greenrobot.register(subscriber)
        EventSubscriptions(eventBus, JsonManager(), manager).subscribeAll()
    }

    /**
     * Signs alice in with the given password and returns the call's result.
     */
    private fun signIn(password: String = "alice-pass") =
        registration.setupConnectionsAdapter("standin.test", "client-1", "alice@standin.test", password).result()

    @Test
    fun knownUserWithRightPasswordIsRegistered() {
        // Before any sign-in the state is DISCONNECTED.
        assertEquals(RegistrationState.DISCONNECTED, registration.registrationState().result())

        val user = signIn()

        assertEquals("u-alice", user!!.userId)
        assertEquals(RegistrationState.REGISTERED, registration.registrationState().result())
        // A successful sign-in posts CONNECTED and then REGISTERED, in that order.
        assertEquals(
            listOf(RegistrationState.CONNECTED, RegistrationState.REGISTERED),
            received.filterIsInstance<RegistrationStateEvent>().map { it.registrationState }
        )
        // single() fails unless exactly one LocalUserInitEvent arrived.
        assertEquals("u-alice", received.filterIsInstance<LocalUserInitEvent>().single().user!!.userId)
    }

    @Test
    fun wrongPasswordIsRefused() {
        try {
            // Alice's email with bob's password.
            signIn("bob-pass")
            fail("signed in with a wrong password")
        } catch (e: JsCallException) {
            // Walks the cause chain to the first JSException, at whatever depth the call exception
            // wraps it; with none, cause is null and the message check fails.
            val cause = generateSequence(e as Throwable) { it.cause }.firstOrNull { it is JSException }
            assertEquals("res_auth_InvalidCredentials", cause?.message)
        }
        // The refused sign-in leaves the state DISCONNECTED and posts no user.
        assertEquals(RegistrationState.DISCONNECTED, registration.registrationState().result())
        assertTrue(received.filterIsInstance<LocalUserInitEvent>().isEmpty())
    }

    @Test
    fun conversationListIsReadIntoTheModelClasses() {
        signIn()

        // Asks for up to 25 conversations; null entries are dropped before the checks.
        val list = conversations.loadMoreConversations(25)!!.result()!!.filterNotNull()

        // The order is the one the engine returns.
        assertEquals(listOf("c-group-team", "c-direct-ab"), list.map { it.convId })
        assertEquals("Here is the first draft.", list[0].topLevelItem.text.content)
        assertEquals(Conversation.ConversationType.DIRECT, list[1].type)
        assertEquals("u-bob", list[1].peerUser.userId)
        assertEquals(true, conversations.isConversationsLoadComplete()!!.result())
    }

    @Test
    fun sentMessageComesBackAndReachesTheBus() {
        signIn()
        val data = ConversationArea.Action.AddTextItem().apply {
            convId = "c-direct-ab"
            content = "Draft attached."
        }

        // The item comes back from the call with its own text.
        val item = conversations.addTextItemAdapter(data, false)!!.result()!!

        assertEquals("Draft attached.", item.text.content)
        // The same item also reaches the bus as exactly one NewConversationItemEvent.
        val added = received.filterIsInstance<NewConversationItemEvent>().single().item!!
        assertEquals(item.itemId, added.itemId)
        assertEquals("c-direct-ab", added.convId)
    }

    @Test
    fun callsOfAnotherUsersConversationFail() {
        signIn()

        try {
            // A conversation alice is not part of.
            conversations.getConversationById("c-direct-bc", emptyMap()).result()
            fail("read a conversation the user is not in")
        } catch (e: JsCallException) {
            assertNotNull(generateSequence(e as Throwable) { it.cause }.firstOrNull { it is JSException })
        }
        // The failed read posts no item event.
        assertNull(received.filterIsInstance<NewConversationItemEvent>().firstOrNull())
    }

    @Test
    fun serverEventsArriveAsTheirEventClassesAndABadOneIsDropped() {
        // Looks up the engine behind the manager's native pointer, so the test can fire events
        // itself.
        val engine = ShadowJSEngine.engine(manager.jsEngine.nativePointer)

        // Malformed JSON: no ConversationUpdatedEvent arrives, and the later events still do.
        engine.fire("/conversation/update", "{not json")
        // The second payload becomes the event's result flag.
        engine.fire("/call/ended", "{\"callId\":\"call-1\"}", "true")
        // An event with no payload.
        engine.fire("/conversations/loadComplete")

        val ended = received.filterIsInstance<CallEndedEvent>().single()
        assertEquals("call-1", ended.call!!.callId)
        assertEquals(true, ended.result)
        assertEquals(1, received.filterIsInstance<ConversationsLoadCompleteEvent>().size)
        assertTrue(received.filterIsInstance<ConversationUpdatedEvent>().isEmpty())
    }

    private inline fun <reified T> noOp(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T
}
