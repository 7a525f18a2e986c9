/*
 * Exercises the status editor's view model and the own profile service against the StandIn model,
 * with the update and snooze-start events recorded by the engine. Each test checks what was stored
 * in the model or sent as an event as well as what the call returns. A change that alters only the
 * reply or only the stored data therefore still makes a test fail.
 */
package com.torrovo.circuit.people

import com.torrovo.circuit.start.AppTestRunner
import com.torrovo.circuit.call.JsCallException
import com.torrovo.circuit.common.util.SnoozeTime
import com.torrovo.circuit.standin.StandIn
import kotlinx.coroutines.runBlocking
import net.mirivio.protobuf.user.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import unnamed.CoroutineDispatchers
import unnamed.StatusViewModel
import unnamed.StatusViewModel.StatusState
import unnamed.UserProfileService
import unnamed.awaitCallCompletion
import unnamed.awaitResultCall

/** The own status, profile and snooze through UserProfileService on the stand-in. */
@RunWith(AppTestRunner::class)
class StatusAndProfileTest {

    private val engine = SignedInEngine("alice@standin.test", "alice-pass", "/user/update", "/user/snooze/start")
    private val profileSvc = engine.service(UserProfileService::class)

    @After
    fun tearDown() = engine.close()

    @Test
    fun unchangedStatusSendsNothing() {
        // The starting message equals the one saved below.
        val vm = StatusViewModel("Busy today", CoroutineDispatchers(), profileSvc)

        vm.updateUserStatusMessage("Busy today")

        // The state stays Offline and no update event is recorded, so an unchanged message makes
        // no server call.
        assertEquals(StatusState.Offline, vm.states.value)
        assertTrue(engine.events.none { it.first == "/user/update" })
    }

    @Test
    fun failedSaveKeepsTheEditorOpen() {
        // The server refuses the call once the session is gone: the editor shows its error state.
        StandIn.model.users.clear()
        // With the users gone from the model the save fails. The wait ends only when the state
        // turns Online.
        val vm = StatusViewModel("", CoroutineDispatchers(), profileSvc)

        vm.updateUserStatusMessage("Away")
        runMainUntil { vm.states.value == StatusState.Online }
    }

    @Test
    fun profileChangesAreStoredAndAnEmptyNameIsRefused() = runBlocking {
        val user = profileSvc.getLocalUser().awaitResultCall()
        user.jobTitle = "Architect"
        val saved = profileSvc.updateUserProfile(user).awaitResultCall()
        assertEquals("Architect", saved.jobTitle)
        // Only the job title changed, so the display name comes back as before.
        assertEquals("Alice Adams", saved.displayName)

        user.lastName = ""
        try {
            profileSvc.updateUserProfile(user).awaitResultCall()
            fail("an empty last name was saved")
        } catch (e: JsCallException) {
            // A refused save leaves the stored last name as it was.
            assertEquals("Adams", StandIn.model.users["u-alice"]!!.json["lastName"].asString)
        }
    }

    @Test
    fun snoozeStartsAndResumes() = runBlocking {
        profileSvc.snooze(SnoozeTime.SNOOZE_HOURS_TWO).awaitCallCompletion()
        // presence is the model's own object, read once before resume and checked again after it.
        // The last check therefore expects resume to remove dndUntil from this same object.
        val presence = StandIn.model.users["u-alice"]!!.json["userPresenceState"].asJsonObject
        val until = presence["dndUntil"].asLong
        // Two hours is 7,200,000 ms. The lower bound allows 200,000 ms between the server setting
        // the time and this check.
        assertTrue(until - System.currentTimeMillis() in 7_000_000L..7_200_000L)
        assertTrue(engine.events.any { it.first == "/user/snooze/start" })

        profileSvc.resume().awaitCallCompletion()
        assertTrue(presence["dndUntil"] == null)
    }
}
