package com.torrovo.circuit.calls

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.telecom.TelecomManager
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CallQualityRatingActivity
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.main.MainActivity
import com.torrovo.circuit.ncm.largeconference.curtain.CurtainActivity
import com.torrovo.circuit.people.People
import com.torrovo.circuit.people.SignedInEngine
import com.torrovo.circuit.sdk.services.v2.CallControlSvc
import com.torrovo.circuit.standin.StandIn
import com.torrovo.circuit.standin.StandInHttpServer
import com.torrovo.circuit.start.AppStart
import com.torrovo.circuit.start.AppTestRunner
import com.torrovo.circuit.ui.CircleCheckableButton
import java.time.Duration
import kotlinx.coroutines.runBlocking
import net.mirivio.protobuf.call.MediaTypes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import unnamed.AppComponent
import unnamed.IntentExtras
import unnamed.awaitCallCompletion
import unnamed.awaitResultCall
import com.torrovo.circuit.calls.CallScreen.joinAsGuest
import com.torrovo.circuit.calls.CallScreen.offMain
import com.torrovo.circuit.calls.CallScreen.shownDialog

/** Guest joins, calls and in-call extras from the program's start, through the screens, on the stand-in server. */
@RunWith(AppTestRunner::class)
class CallsFromStartTest {

    private val app = RuntimeEnvironment.getApplication()

    /** Chooses an item of the screen's options menu, as the system builds the menu for the toolbar, once it shows. */
    private fun chooseMenuItem(screen: Activity, id: Int) {
        val menu = androidx.appcompat.view.menu.MenuBuilder(screen)
        AppStart.await("the menu item ${screen.resources.getResourceEntryName(id)}") {
            menu.clear()
            screen.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu)
            screen.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)
            menu.findItem(id)?.isVisible == true
        }
        screen.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(id))
    }

    /** Follows the next activity that [from] starts, keeping its controller: the system brings it back to the front when the screens above it close. */
    private fun followKept(from: Activity): ActivityController<Activity> {
        val intent = AppStart.nextStarted(from)
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
    }

    /** Swipes an incoming-call action's icons up, as far as the screen's height. */
    private fun swipeUp(icons: View) {
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to -2000f, MotionEvent.ACTION_UP to 0f).forEach { (action, y) ->
            icons.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 0f, y, 0))
        }
    }

    @Test
    fun aGuestJoinsTheMeetingFromItsLinkAndGetsTheSummary() {
        val signIn = joinAsGuest("design-team-guest-link")

        // The waiting room starts the meeting of the link's conversation and opens the call.
        val call = AppStart.follow<Activity>(signIn)
        val guestId = StandIn.model.calls.guests.entries.single { it.value["firstName"].asString == "Gus" }.key
        assertEquals("c-group-team", StandIn.model.calls.callOfUser(guestId)!!.convId)
        StandIn.model.calls.callOfUser(guestId)!!.establishedTime -= 65_000 // the meeting has gone on for 65 s
        call.findViewById<CircleCheckableButton>(R.id.conversation_call_button_hangup).clickableView.performClick()
        // The call quality rating comes first; once it is left, the summary shows.
        val rating = Robolectric.buildActivity(CallQualityRatingActivity::class.java, AppStart.nextStarted(call)).setup()
        rating.get().findViewById<View>(R.id.call_quality_cancel).performClick()
        rating.pause().stop().destroy()
        val summary = AppStart.follow<Activity>(rating.get())
        AppStart.await("the summary") { summary.findViewById<TextView>(R.id.participant_count)?.text?.isNotEmpty() == true }
        assertEquals("1 Participants", summary.findViewById<TextView>(R.id.participant_count).text.toString())
        assertTrue(summary.findViewById<TextView>(R.id.duration).text.endsWith(" 01:05"))
        assertEquals(null, StandIn.model.calls.callOfUser(guestId))
    }

    @Test
    fun aliceCallsBobFromHisProfileAndBobsPhoneRings() {
        val bob = offMain("bob's engine") { SignedInEngine("bob@standin.test", "bob-pass", "/call/incoming") }
        try {
            shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE)
            val main = AppStart.signIn<Activity>("alice@standin.test", "alice-pass")
            // The conversation with Bob, the avatar on his message, his profile's audio call.
            val list = main.findViewById<RecyclerView>(R.id.conversation_selector_list)
            AppStart.await("the conversation list") { People.texts(list).any { "Bob Brown" in it } }
            People.click(list, "Bob Brown")
            val feedScreen = followKept(main)
            val feed = feedScreen.get()
            val items = feed.findViewById<RecyclerView>(R.id.conversation_feed_list)
            AppStart.await("bob's message") { People.texts(items).any { "I will share it" in it } }
            val row = (0 until items.childCount).map { items.getChildAt(it) }.first { r -> People.texts(r).any { "I will share it" in it } }
            row.findViewById<View>(R.id.feed_item_user_avatar).performClick()
            val profile = AppStart.follow<Activity>(feed)
            chooseMenuItem(profile, R.id.action_audio_call)
            val call = AppStart.follow<Activity>(profile)
            AppStart.await("bob's phone rings") { bob.events.any { it.first == "/call/incoming" } }
            val placed = StandIn.model.calls.callOfUser("u-alice")!!
            assertEquals("c-direct-ab", placed.convId)
            assertEquals(false, placed.members.getValue("u-alice").video)
            call.findViewById<CircleCheckableButton>(R.id.conversation_call_button_hangup).clickableView.performClick()
            AppStart.await("the call's end") { StandIn.model.calls.callOfUser("u-alice") == null }
            AppStart.await("the call screen closed") { call.isFinishing }
            rate(AppStart.follow(call))
            // Back on the feed, its video button places the next call, with video.
            feedScreen.pause().resume()
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
            val video = feed.findViewById<View>(R.id.conversation_toolbar_button_video_call)
            AppStart.await("the feed's video button") { video.isEnabled }
            video.performClick()
            val second = AppStart.follow<Activity>(feed)
            AppStart.await("the video call") { StandIn.model.calls.callOfUser("u-alice")?.members?.get("u-alice")?.video == true }
            second.findViewById<CircleCheckableButton>(R.id.conversation_call_button_hangup).clickableView.performClick()
            AppStart.await("the second call's end") { StandIn.model.calls.callOfUser("u-alice") == null }
        } finally {
            bob.close()
        }
    }

    /** The call quality rating screen, which opens as a call ends: rated good, as the server then has it. */
    private fun rate(screen: Activity) {
        assertTrue(screen is CallQualityRatingActivity)
        val ratings = StandIn.model.calls.ratings.size
        screen.findViewById<View>(R.id.call_quality_star_good).performClick()
        screen.findViewById<View>(R.id.call_quality_submit).performClick()
        AppStart.await("the rating on the server") { StandIn.model.calls.ratings.size == ratings + 1 }
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aliceJoinsCarolsConferenceBySwipingTheFeedsCallBar() {
        val carol = offMain("carol's engine") { SignedInEngine("carol@standin.test", "carol-pass") }
        try {
            shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
            val main = AppStart.signIn<Activity>("alice@standin.test", "alice-pass")
            offMain("carol's conference") { runBlocking { carol.service(CallControlSvc::class).startConference("c-group-team", MediaTypes.audioType()).enqueue() } }
            // The feed's call bar offers to join; a swipe to the right joins. No second call can be started meanwhile.
            CallScreen.joinBySwipe(main, "Design team") { feed ->
                AppStart.await("the call button disabled") { !feed.findViewById<View>(R.id.conversation_toolbar_button_call).isEnabled }
                // The conference's call row in the feed opens its participants.
                val items = feed.findViewById<RecyclerView>(R.id.conversation_feed_list)
                AppStart.await("the call's row") { People.views(items).any { it.id == R.id.call_participants_link && it.isShown } }
                People.views(items).first { it.id == R.id.call_participants_link && it.isShown }.performClick()
                val participants = AppStart.follow<Activity>(feed).findViewById<RecyclerView>(R.id.callParticipantsRecyclerView)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the list waits for a pause in the search
                AppStart.await("carol among the participants") { People.texts(participants).any { "Carol" in it } }
            }
            AppStart.await("alice in carol's conference") { StandIn.model.calls.callOf("c-group-team")?.members?.keys == setOf("u-carol", "u-alice") }
        } finally {
            carol.close()
        }
    }

    /** The team conversation's feed, from which [aliceStartsTheTeamConference] started the conference. */
    private lateinit var teamFeed: ActivityController<Activity>

    /** Alice signs in, opens the team's conversation and starts its conference with the feed toolbar's call button. */
    private fun aliceStartsTheTeamConference(): FragmentActivity {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val main = AppStart.signIn<Activity>("alice@standin.test", "alice-pass")
        val list = main.findViewById<RecyclerView>(R.id.conversation_selector_list)
        AppStart.await("the team conversation") { People.texts(list).any { "Design team" in it } }
        People.click(list, "Design team")
        val feed = followKept(main).also { teamFeed = it }.get()
        val call = feed.findViewById<View>(R.id.conversation_toolbar_button_call)
        AppStart.await("the feed's call button") { call.isShown && call.isEnabled }
        call.performClick()
        val screen = AppStart.follow<FragmentActivity>(feed)
        AppStart.await("the conference") { StandIn.model.calls.callOfUser("u-alice") != null }
        return screen
    }

    @Test
    fun aliceStartsTheTeamsConferenceFromItsFeedAndHangsUp() {
        val screen = aliceStartsTheTeamConference()
        val call = StandIn.model.calls.callOfUser("u-alice")!!
        assertEquals(Triple("c-group-team", true, setOf("u-alice")), Triple(call.convId, call.conference, call.members.keys))
        // The call bar's mute mutes her in the call, its speaker turns the speakerphone on.
        screen.findViewById<CircleCheckableButton>(R.id.btn_mute).clickableView.performClick()
        AppStart.await("alice muted") { call.members["u-alice"]?.muted == true }
        screen.findViewById<CircleCheckableButton>(R.id.btn_speaker).clickableView.performClick()
        assertTrue(app.getSystemService(AudioManager::class.java).isSpeakerphoneOn)
        screen.findViewById<CircleCheckableButton>(R.id.conversation_call_button_hangup).clickableView.performClick()
        AppStart.await("the conference's end") { StandIn.model.calls.callOfUser("u-alice") == null }
        // The call screen closes, the rating opens, and the feed starts the next conference.
        AppStart.await("the call screen closed") { screen.isFinishing }
        rate(AppStart.follow(screen))
        teamFeed.pause().resume()
        val again = teamFeed.get().findViewById<View>(R.id.conversation_toolbar_button_call)
        AppStart.await("the feed's call button enabled again") { again.isEnabled }
        again.performClick()
        AppStart.follow<Activity>(teamFeed.get())
        AppStart.await("the next conference") { StandIn.model.calls.callOfUser("u-alice")?.callId.let { it != null && it != call.callId } }
    }

    @Test
    fun aMeetingRoomJoinsTheCallWithItsPinOnly() {
        val screen = aliceStartsTheTeamConference()
        val call = StandIn.model.calls.callOfUser("u-alice")!!
        // The call's add button, its meeting-room choice, the room found by name, then its PIN.
        screen.findViewById<CircleCheckableButton>(R.id.btn_add_user).clickableView.performClick()
        val choices = shownDialog(screen.supportFragmentManager.findFragmentByTag("CALL_FRAGMENT")!!, "the add choices")
        choices.requireView().findViewById<View>(R.id.add_cmr).performClick()
        val rooms = AppStart.follow<FragmentActivity>(screen)
        AppStart.type(rooms.findViewById(R.id.edtMeetingRoomNameList), "Nile")
        val list = rooms.findViewById<RecyclerView>(R.id.meetingRoomRecyclerView)
        AppStart.await("the room found") { People.texts(list).any { "Nile" in it } }
        People.click(list, "Nile")
        chooseMenuItem(rooms, R.id.action_add_participant)
        val pin = AppStart.follow<Activity>(rooms)
        val field = pin.findViewById<TextView>(R.id.txt_pin_entry)
        AppStart.type(field, "0000")
        AppStart.await("the wrong PIN refused") { pin.findViewById<View>(R.id.enter_pin_error_text).visibility == View.VISIBLE }
        assertEquals(listOf("u-alice"), call.joined.toList())
        AppStart.type(field, "")
        AppStart.type(field, "4829")
        AppStart.await("the room in the call") { "u-room-1" in call.joined }
        // The conversation service the room screen's model looks the call's conversation up with (when the call moves)
        val conversations = ((app as CircuitApplication).appComponent as AppComponent).conversationService
        assertEquals("Design team", offMain("the call's conversation") { runBlocking { conversations.getConversation(call.convId) } }?.topic)
    }

    @Test
    fun bobCallsAliceWhoAnswersOnTheIncomingCallScreen() {
        val bob = offMain("bob's engine") { SignedInEngine("bob@standin.test", "bob-pass") }
        try {
            shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
            AppStart.signIn<Activity>("alice@standin.test", "alice-pass")
            val placed = offMain("bob's call") { runBlocking { bob.service(CallControlSvc::class).makeCall("c-direct-ab", MediaTypes.audioType()).awaitResultCall() } }
            // The app hands the call to the system through its phone account; the system lets the
            // app's connection service show the incoming-call screen.
            val telecom = shadowOf(app.getSystemService(TelecomManager::class.java))
            fun handed() = telecom.allIncomingCalls.lastOrNull { it.extras.getString(unnamed.IntentExtras.callId) == placed.callId }
            AppStart.await("the call handed to the system") { handed() != null }
            telecom.allowIncomingCall(handed())!!.onShowIncomingCallUi()
            val ringing = AppStart.start<Activity>(shadowOf(app).nextStartedActivity)
            AppStart.await("the caller") { ringing.findViewById<TextView>(R.id.incoming_call_name).text.isNotEmpty() }
            assertEquals("Bob", ringing.findViewById<TextView>(R.id.incoming_call_name).text.toString().substringBefore(' '))
            swipeUp(ringing.findViewById<View>(R.id.incoming_call_answer).findViewById(R.id.action_icons_container))
            val call = AppStart.follow<Activity>(ringing)
            AppStart.await("the answered call") { StandIn.model.calls.callOfUser("u-alice")?.members?.keys == setOf("u-bob", "u-alice") }
            // Her screen shows the answered call (its menu no longer dimmed) before Bob hangs up.
            AppStart.await("alice's answered call shown") { call.findViewById<View>(R.id.btn_menu).alpha == 1f }
            // Bob hangs up: Alice's call screen closes.
            offMain("bob hangs up") { runBlocking { bob.service(CallControlSvc::class).endCall(placed.callId).awaitCallCompletion() } }
            AppStart.await("alice's call screen closed") { call.isFinishing }
            assertEquals(null, StandIn.model.calls.callOfUser("u-alice"))
        } finally {
            bob.close()
        }
    }

    @Test
    fun inTheCallAliceMutesCarolFromHerTileAndRecordsFromTheMenu() {
        val carol = offMain("carol's engine") { SignedInEngine("carol@standin.test", "carol-pass") }
        try {
            val screen = aliceStartsTheTeamConference()
            val call = StandIn.model.calls.callOfUser("u-alice")!!
            offMain("carol joining") { runBlocking { carol.service(CallControlSvc::class).joinGroupCall(call.callId, MediaTypes.audioType()).awaitResultCall() } }
            val fragment = screen.supportFragmentManager.findFragmentByTag("CALL_FRAGMENT")!!

            // Carol's tile in the participants tray opens her sheet; its mute action mutes her in the call.
            val tray = screen.findViewById<RecyclerView>(R.id.participants_tray)
            AppStart.await("carol's tile") { tray.adapter?.itemCount == 1 && tray.apply { measure(1080, 400); layout(0, 0, 1080, 400) }.childCount == 1 }
            tray.getChildAt(0).performClick()
            val sheet = shownDialog(fragment, "carol's sheet")
            assertEquals("Carol", sheet.requireView().findViewById<TextView>(R.id.name).text.toString().substringBefore(' '))
            sheet.requireView().findViewById<View>(R.id.toggle_mute).performClick()
            AppStart.await("carol muted") { call.members["u-carol"]?.muted == true }
            sheet.dismiss()

            // The call menu starts the recording, and then stops it.
            listOf(R.id.action_start_recording to "STARTED", R.id.action_stop_recording to "STOPPED").forEach { (item, state) ->
                screen.findViewById<CircleCheckableButton>(R.id.btn_menu).clickableView.performClick()
                val menu = shownDialog(fragment, "the call menu")
                menu.requireView().findViewById<View>(item).performClick()
                AppStart.await("the recording $state") { call.recording == state }
                AppStart.await("the call menu closed") { !menu.isAdded }
            }
        } finally {
            carol.close()
        }
    }

    @Test
    fun aSignedInUserOpensAGuestLinkAndGetsItsConversation() {
        AppStart.signIn<Activity>("alice@standin.test", "alice-pass")
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://${StandInHttpServer.start().address}/guest?token=design-team-guest-link"))
            .setClassName(app, "com.torrovo.circuit.splash.SplashActivity")
        // The launcher leads to the main screen, which opens the link's conversation for her, in the regular engine.
        val main = AppStart.follow<Activity>(AppStart.start<Activity>(link))
        assertTrue(main is MainActivity)
        val feed = AppStart.follow<Activity>(main)
        assertEquals("c-group-team", feed.intent.getStringExtra(IntentExtras.CONVERSATION_ID))
        assertEquals(false, ((app as CircuitApplication).appComponent as AppComponent).getJsEngineManager().guestMode)
    }

    @Test
    fun aGuestOfALargeEventAsksAQuestionBehindTheCurtain() {
        // The waiting room starts the event's meeting, whose curtain the guest waits behind.
        var screen = AppStart.follow<Activity>(joinAsGuest("town-hall-guest-link"))
        if (screen !is CurtainActivity) screen = AppStart.follow(screen)
        assertTrue(screen is CurtainActivity)
        AppStart.await("the curtain's ask button") { screen.findViewById<View>(R.id.btn_ask)?.isShown == true }
        // The curtain's timer counts from the event's start.
        val timer = screen.findViewById<View>(R.id.conversation_call_actions_toolbar).findViewById<TextView>(R.id.chronometer)
        AppStart.await("the curtain's timer") { timer.isShown }
        assertTrue(timer.text.toString(), timer.text.startsWith("00:"))
        screen.findViewById<CircleCheckableButton>(R.id.btn_ask).clickableView.performClick()
        val ask = AppStart.follow<Activity>(screen)
        AppStart.type(ask.findViewById(R.id.ask_question_edit_field), "When does the Q&A start?")
        shadowOf(ask).clickMenuItem(R.id.action_send_question)
        val call = StandIn.model.calls.callOf("c-town-hall")!!
        AppStart.await("the question on the server") { call.questions.isNotEmpty() }
        assertEquals("When does the Q&A start?" to "Gus Guest", call.questions[0]["questionText"].asString to call.questions[0]["displayName"].asString)
    }
}
