/*
 * Robolectric tests that drive the call services through proxies over signed-in engines, checking
 * both call results and the events the other users' engines received. Each test signs its users in
 * through signIn, which records every engine so tearDown can close it. Events are asserted only
 * after idling the main looper. Refusals surface as JsCallException from awaitResultCall or
 * enqueue, with a resource key in the message. The guest test builds its own guest-mode engine
 * instead of signing in.
 */
package com.torrovo.circuit.calls

import com.torrovo.circuit.start.AppTestRunner
import com.google.gson.Gson
import com.torrovo.circuit.call.JsCallException
import com.torrovo.circuit.people.SignedInEngine
import com.torrovo.circuit.sdk.model.GuestData
import com.torrovo.circuit.sdk.services.v2.CallControlSvc
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import net.mirivio.protobuf.call.MediaTypes
import net.mirivio.protobuf.call.RtcParticipant
import net.mirivio.protobuf.rtc.RTCWhiteboardData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import unnamed.CircuitSdk
import unnamed.DeviceStatistics
import unnamed.GuestRegistrationService
import unnamed.JsConfig
import unnamed.JsEngineManager
import unnamed.JsonConverter
import unnamed.JsonManager
import unnamed.MeetingPointService
import unnamed.WhiteboardService
import unnamed.awaitResultCall
import unnamed.createJsCallFactory
import unnamed.createProxy

/**
 * Guest joins, calls and in-call extras through the app's call services (CallControlSvc, GuestRegistrationService,
 * WhiteboardService, MeetingPointService) on the engine stand-in: each user has an engine of their
 * own, as each phone would.
 */
@RunWith(AppTestRunner::class)
class CallJobsTest {

    /**
     * Every engine that signIn creates, kept so tearDown can close all of them after each test.
     */
    private val engines = mutableListOf<SignedInEngine>()
    /**
     * Passed to every SignedInEngine as the events it follows; the assertions below check only
     * these topics.
     */
    private val callEvents = arrayOf("/call/incoming", "/call/state", "/call/ended", "/call/participant/updated",
        "/call/participant/joined", "/call/whiteboard/element/added", "/call/recording/info")

    /** Signs a user in on an engine of their own; each sign-in starts the server over, so all sign in first. */
    private fun signIn(email: String, password: String): SignedInEngine =
        SignedInEngine(email, password, *callEvents).also { engines.add(it) }

    /**
     * Runs after each test and closes the engines in sign-in order.
     */
    @After
    fun tearDown() = engines.forEach { it.close() }

    /**
     * Shorthand for one engine's call-control proxy.
     */
    private fun SignedInEngine.calls(): CallControlSvc = service(CallControlSvc::class)

    @Test
    fun placeAnswerMuteAndEndACall() = runBlocking {
        val alice = signIn("alice@standin.test", "alice-pass")
        val bob = signIn("bob@standin.test", "bob-pass")

        // alice calls into the direct conversation she shares with bob; the call reads Delivered
        // until bob answers.
        val call = alice.calls().makeCall("c-direct-ab", MediaTypes.audioType()).awaitResultCall()
        assertEquals("c-direct-ab", call.convId)
        assertEquals("Delivered", call.state.name)
        assertEquals("u-bob", call.peerUser.userId)
        ShadowLooper.idleMainLooper() // the engine hands its events over on the main thread
        // bob's engine must have an incoming-call event whose payload holds alice's call id.
        assertTrue(bob.events.any { it.first == "/call/incoming" && it.second.contains(call.callId) })

        // Answering with the same call id makes the call Active, and alice's view of her active
        // call agrees.
        val answered = bob.calls().answerCall(call.callId, MediaTypes.audioType()).awaitResultCall()
        assertEquals("Active", answered.state.name)
        assertEquals("Active", alice.calls().getActiveCall().awaitResultCall().state.name)

        // Muting is only enqueued. Its effect is checked through alice's participant-updated event
        // and bob's muted flag in alice's active call.
        bob.calls().toggleMute(call.callId).enqueue()
        ShadowLooper.idleMainLooper()
        assertTrue(alice.events.any { it.first == "/call/participant/updated" })
        assertTrue(alice.calls().getActiveCall().awaitResultCall().participants.first { it.userId == "u-bob" }.muted)

        // After alice ends the call, bob gets the ended event and has no active call left.
        alice.calls().endCall(call.callId).enqueue()
        ShadowLooper.idleMainLooper()
        assertTrue(bob.events.any { it.first == "/call/ended" })
        assertFalse(bob.calls().hasActiveCall().awaitResultCall())
    }

    @Test
    fun aCallThatEndedCannotBeEndedAgain() = runBlocking {
        val alice = signIn("alice@standin.test", "alice-pass")
        // Only alice signs in here, and the call is ended without being answered.
        val call = alice.calls().makeCall("c-direct-ab", MediaTypes.audioType()).awaitResultCall()
        alice.calls().endCall(call.callId).enqueue()
        try {
            // Ending the same call id a second time is refused with the call-not-found key.
            alice.calls().endCall(call.callId).enqueue()
            fail("ended twice")
        } catch (e: JsCallException) {
            assertTrue(e.message!!.contains("res_CallNotFound"))
        }
        // A conversation the user is not in cannot be called.
        try {
            alice.calls().makeCall("c-direct-bc", MediaTypes.audioType()).awaitResultCall()
            fail("called into another conversation")
        } catch (e: JsCallException) {
            assertTrue(e.message!!.contains("res_NotAuthorized"))
        }
    }

    @Test
    fun aGuestLinkThatIsNotKnownIsRefused() = runBlocking {
        // Built as a GuestEngine rather than through signIn, so it is not in engines and tearDown
        // does not close it.
        val svc = GuestEngine().service(GuestRegistrationService::class)
        try {
            // The link id in GuestData is one the server does not know, so the refusal must carry
            // the invalid-link key.
            svc.connectAndRegisterGuestAdapter("standin.test", "k", "v", "l", GuestData("no-such-link", "Gus", "Guest")).awaitResultCall()
            fail("registered with a bad link")
        } catch (e: JsCallException) {
            assertTrue(e.message!!.contains("res_GuestError_InvalidLink"))
        }
    }

    @Test
    fun inCallExtrasReachTheOthersInTheCall() = runBlocking {
        val alice = signIn("alice@standin.test", "alice-pass")
        val carol = signIn("carol@standin.test", "carol-pass")
        // startConference is only enqueued; the call id is then read back from alice's active
        // call.
        alice.calls().startConference("c-group-team", MediaTypes.audioType()).enqueue()
        val callId = alice.calls().getActiveCall().awaitResultCall().callId
        // carol joins the group call by its id, so two users are in it before the extras are
        // tried.
        carol.calls().joinGroupCall(callId, MediaTypes.audioType()).awaitResultCall()

        // Whiteboard: what one draws the other receives.
        val whiteboard = alice.service(WhiteboardService::class)
        // Enabled with a default viewbox before the first element is added.
        whiteboard.enableWhiteboard(callId, RTCWhiteboardData.Viewbox()).enqueue()
        whiteboard.addWhiteboardElement(callId, "<path d=\"M0 0L10 10\"/>").enqueue()
        ShadowLooper.idleMainLooper()
        assertTrue(carol.events.any { it.first == "/call/whiteboard/element/added" && it.second.contains("M0 0L10 10") })
        // alice's own copy of the board holds exactly the one element she added.
        assertEquals(1, whiteboard.getWhiteboard(callId).awaitResultCall().elements.size)

        // A meeting-room device joins with its PIN only.
        val rooms = alice.service(MeetingPointService::class)
        try {
            // A wrong PIN is refused with the invalid-PIN key before the right one is tried.
            rooms.sendInvite("u-room-1", "0000").awaitResultCall()
            fail("wrong PIN accepted")
        } catch (e: JsCallException) {
            assertTrue(e.message!!.contains("res_InvalidPin"))
        }
        // With the right PIN the invite succeeds and its result reports a displayCount of 2.
        assertEquals(2, rooms.sendInvite("u-room-1", "4829").awaitResultCall().displayCount)
        // The room device must then appear in carol's list of conference participants.
        val participants: List<RtcParticipant> = carol.calls().getConferenceParticipants(callId).awaitResultCall()
        assertTrue(participants.any { it.userId == "u-room-1" })

        // Recording: everyone in the call is told.
        alice.calls().startRecording(false).enqueue()
        // carol must receive a recording-info event whose payload contains STARTED.
        ShadowLooper.idleMainLooper()
        assertTrue(carol.events.any { it.first == "/call/recording/info" && it.second.contains("STARTED") })
        carol.calls().endCall(callId).enqueue()
        // Once carol has ended the call, getActiveCall yields null for her rather than failing.
        assertNull(carol.calls().getActiveCall().awaitResultCall())
    }

    /** The app's JS bridge on an engine in guest mode, as after a guest link restarts it. */
    private class GuestEngine {
        private val gson = Gson()
        private val converter = object : JsonConverter {
            // The literal text undefined becomes null; any other text goes through Gson.
            override fun fromJson(json: String, type: Type): Any? = if (json == "undefined") null else gson.fromJson(json, type)
            override fun toJson(item: Any?): String = gson.toJson(item)
        }
        /**
         * The factory of JS calls built over the guest-mode manager; every service proxy of this
         * engine shares it.
         */
        private val helium: unnamed.FeedLoaderHolder

        init {
            // A shared setting, assigned before the JsEngineManager below is created.
            JsConfig.productName = "Circuit"
            val context = RuntimeEnvironment.getApplication()
            // Every collaborator the guest flow does not use is a noOp proxy.
            val manager = JsEngineManager(true, noOp(), context, DeviceStatistics(context), JsonManager(),
                noOp(), noOp(), noOp(), noOp(), noOp(), noOp(), noOp(), noOp(), noOp(), noOp(), noOp(), CircuitSdk())
            // Calls run on a cached thread pool; the second executor runs each task at once on the
            // calling thread.
            helium = createJsCallFactory(manager, converter, Executors.newCachedThreadPool(), Executor { it.run() })
        }

        /**
         * The suppression covers casting the proxy that createProxy returns to T.
         */
        @Suppress("UNCHECKED_CAST")
        fun <T : Any> service(type: kotlin.reflect.KClass<T>): T = createProxy(helium, type) as T

        /**
         * Every method called on this proxy does nothing and returns null; a method with a
         * primitive return type would throw NullPointerException instead.
         */
        private inline fun <reified T> noOp(): T =
            Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T
    }
}
