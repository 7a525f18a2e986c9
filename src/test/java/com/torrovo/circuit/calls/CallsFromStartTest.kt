package com.torrovo.circuit.calls

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.ListView
import android.widget.TextView
import com.torrovo.circuit.R
import com.torrovo.circuit.standin.StandIn
import com.torrovo.circuit.start.AppStart
import com.torrovo.circuit.start.AppTestRunner
import com.torrovo.circuit.ui.CircleCheckableButton
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Jobs 4, 11 and 12 from the program's start, through the screens, on the stand-in server. */
@RunWith(AppTestRunner::class)
class CallsFromStartTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aGuestJoinsTheMeetingFromItsLinkAndGetsTheSummary() {
        val server = AppStart.serve()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The link opens the launcher, which leads to the guest sign-in.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("$server/guest?token=design-team-guest-link"))
            .setClassName(app, "com.torrovo.circuit.splash.SplashActivity")
        val signIn = AppStart.follow<Activity>(AppStart.start<Activity>(link))
        AppStart.await("the regions") { signIn.findViewById<View>(R.id.regionListSpinnerText)?.visibility == View.VISIBLE }
        signIn.findViewById<View>(R.id.regionListSpinnerText).performClick()
        (shadowOf(app).latestPopupWindow.contentView as ListView).performItemClick(null, 0, 0)
        AppStart.type(signIn.findViewById(R.id.firstNameEditText), "Gus")
        AppStart.type(signIn.findViewById(R.id.lastNameEditText), "Guest")
        signIn.findViewById<CheckBox>(R.id.guestLoginCheckbox).isChecked = true
        val join = signIn.findViewById<TextView>(R.id.btnSignIn)
        AppStart.await("the join button") { join.isEnabled }
        join.performClick()

        // The waiting room starts the meeting of the link's conversation and opens the call.
        val call = AppStart.follow<Activity>(signIn)
        val guestId = StandIn.model.calls.guests.entries.single { it.value["firstName"].asString == "Gus" }.key
        assertEquals("c-group-team", StandIn.model.calls.callOfUser(guestId)!!.convId)
        call.findViewById<CircleCheckableButton>(R.id.conversation_call_button_hangup).clickableView.performClick()
        val summary = AppStart.follow<Activity>(call)
        AppStart.await("the summary") { summary.findViewById<TextView>(R.id.participant_count)?.text?.isNotEmpty() == true }
        assertEquals("1 Participants", summary.findViewById<TextView>(R.id.participant_count).text.toString())
        assertEquals(null, StandIn.model.calls.callOfUser(guestId))
    }

    @Test
    fun aliceCallsBobFromTheConversationAndBobsPhoneRings() {
        val bob = com.torrovo.circuit.people.SignedInEngine("bob@standin.test", "bob-pass", "/call/incoming")
        try {
            shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
            val main = AppStart.signIn<Activity>("alice@standin.test", "alice-pass")
            // The conversation's call button starts the call screen as the feed does.
            val call = AppStart.start<Activity>(Intent(main, com.torrovo.circuit.activities.CallActivity::class.java)
                .putExtra(unnamed.IntentExtras.CONVERSATION_ID, "c-direct-ab")
                .putExtra(unnamed.IntentExtras.CALL_STATE, com.torrovo.circuit.common.util.call.UiCallState.OUTGOING_CALL.value))
            AppStart.await("bob's phone rings") { bob.events.any { it.first == "/call/incoming" } }
            val placed = StandIn.model.calls.callOfUser("u-alice")!!
            assertEquals("c-direct-ab", placed.convId)
            call.findViewById<CircleCheckableButton>(R.id.conversation_call_button_hangup).clickableView.performClick()
            AppStart.await("the call's end") { StandIn.model.calls.callOfUser("u-alice") == null }
        } finally {
            bob.close()
        }
    }

    @Test
    fun aMeetingRoomJoinsTheCallWithItsPinOnly() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val main = AppStart.signIn<Activity>("alice@standin.test", "alice-pass")
        AppStart.start<Activity>(Intent(main, com.torrovo.circuit.activities.CallActivity::class.java)
            .putExtra(unnamed.IntentExtras.CONVERSATION_ID, "c-group-team")
            .putExtra(unnamed.IntentExtras.CALL_STATE, com.torrovo.circuit.common.util.call.UiCallState.OUTGOING_GROUP_CALL.value))
        AppStart.await("the conference") { StandIn.model.calls.callOfUser("u-alice") != null }
        val call = StandIn.model.calls.callOfUser("u-alice")!!
        // Adding a meeting room opens the PIN screen for the chosen room (AddMeetingRoomFragment).
        val pin = AppStart.start<Activity>(Intent(main, com.torrovo.circuit.ncm.enterpin.EnterPinActivity::class.java)
            .putExtra(unnamed.IntentExtras.CALL_ID, call.callId)
            .putExtra(unnamed.IntentExtras.cmpUser, com.torrovo.circuit.common.data.UserContact("u-room-1", "Room Nile", "")))
        val field = pin.findViewById<TextView>(R.id.txt_pin_entry)
        AppStart.type(field, "0000")
        AppStart.await("the wrong PIN refused") { pin.findViewById<View>(R.id.enter_pin_error_text).visibility == View.VISIBLE }
        assertEquals(listOf("u-alice"), call.joined.toList())
        AppStart.type(field, "")
        AppStart.type(field, "4829")
        AppStart.await("the room in the call") { "u-room-1" in call.joined }
    }
}
