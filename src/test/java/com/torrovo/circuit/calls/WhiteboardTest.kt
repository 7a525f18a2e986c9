package com.torrovo.circuit.calls

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.torrovo.circuit.R
import com.torrovo.circuit.people.SignedInEngine
import com.torrovo.circuit.sdk.services.v2.CallControlSvc
import com.torrovo.circuit.standin.StandIn
import com.torrovo.circuit.start.AppStart
import com.torrovo.circuit.start.AppTestRunner
import com.torrovo.circuit.ui.CircleCheckableButton
import kotlinx.coroutines.runBlocking
import net.mirivio.protobuf.call.MediaTypes
import net.mirivio.protobuf.rtc.RTCWhiteboardData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ConversationCallFragment
import unnamed.WhiteboardService
import unnamed.awaitResultCall

/** The whiteboard from the program's start: added to the call, drawn on and removed, from the call screen. */
@RunWith(AppTestRunner::class)
class WhiteboardTest {

    @Test
    fun aliceAddsAWhiteboardToCarolsConferenceDrawsAStrokeAndRemovesIt() {
        // The third argument names the event path Carol's engine keeps in carol.events, which the
        // stroke check later searches.
        val carol = CallScreen.offMain("carol's engine") { SignedInEngine("carol@standin.test", "carol-pass", "/call/whiteboard/element/added") }
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
            val main = AppStart.signIn<FragmentActivity>("alice@standin.test", "alice-pass")
            // The conference is started by Carol, so Alice's feed has a running call to join by
            // swiping.
            CallScreen.offMain("carol's conference") { runBlocking { carol.service(CallControlSvc::class).startConference("c-group-team", MediaTypes.audioType()).enqueue() } }
            val screen = CallScreen.joinBySwipe(main, "Design team")
            // Both members must be in the model's call before it is read once and kept for the
            // later checks.
            AppStart.await("alice in carol's conference") { StandIn.model.calls.callOf("c-group-team")?.members?.keys == setOf("u-carol", "u-alice") }
            val call = StandIn.model.calls.callOf("c-group-team")!!
            val fragment = screen.supportFragmentManager.findFragmentByTag("CALL_FRAGMENT")!!
            // The add dialog closes after each choice, so every choice opens it again and takes
            // the newest shown dialog.
            fun choose(item: Int) {
                screen.findViewById<CircleCheckableButton>(R.id.btn_add_user).clickableView.performClick()
                CallScreen.shownDialog(fragment, "the add choices").requireView().findViewById<View>(item).performClick()
            }

            // The call's add button offers the whiteboard: the server keeps it and the screen shows it.
            choose(R.id.add_whiteboard)
            AppStart.await("the whiteboard on the server") { call.whiteboard != null }
            assertEquals(1366, call.whiteboard!!["width"].asInt)
            val board = screen.findViewById<View>(R.id.whiteboard_canvas)
            AppStart.await("the whiteboard shown") { board.isShown }

            // Edit mode, the pencil, one stroke from (100, 100) to (400, 400) on the screen, whose height shows the board's 768 units.
            choose(R.id.edit_whiteboard)
            val panel = screen.findViewById<View>(R.id.whiteboard_drawing_panel)
            AppStart.await("the drawing panel") { panel.isShown }
            panel.findViewById<View>(R.id.pencil_tool).performClick()
            val t = SystemClock.uptimeMillis()
            // Each event uses the same value for x and y, so the stroke runs diagonally from (100,
            // 100) to (400, 400). All events share the down time t.
            listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 200f, MotionEvent.ACTION_MOVE to 300f, MotionEvent.ACTION_UP to 400f).forEach { (action, at) ->
                board.dispatchTouchEvent(MotionEvent.obtain(t, t, action, at, at, 0))
            }
            AppStart.await("the stroke on the server") { call.whiteboardElements.size == 1 }
            // Takes the first M point and the last L point of the SVG path's d attribute in the
            // element's xmlElement.
            val (x, y, endX, endY) = Regex("""d="M([\d.]+) ([\d.]+) .*L([\d.]+) ([\d.]+)"""")
                .find(call.whiteboardElements[0]["xmlElement"].asString)!!.destructured
            // This is board units per pixel: the 768 board units over the call fragment's height.
            // If the height were 1536, the scale is 0.5, so 400 pixels should be stored as 200.0,
            // within 0.01.
            val scale = 768.0 / fragment.requireView().height
            listOf(x, y, endX, endY).zip(listOf(100, 100, 400, 400)).forEach { (unit, pixel) -> assertEquals(pixel * scale, unit.toDouble(), 0.01) }
            // Matching the path's start text shows that the element the server stored is the one
            // Carol's engine received.
            AppStart.await("the stroke at carol's") { carol.events.any { it.first == "/call/whiteboard/element/added" && "M$x $y " in it.second } }

            // Removed and confirmed: the server's whiteboard is gone, and so is the screen's.
            choose(R.id.remove_whiteboard)
            // The lambda looks the tag up again on each poll, because the question's fragment
            // appears only after the choice.
            val question = { fragment.childFragmentManager.findFragmentByTag("RemoveWhiteboard") as? DialogFragment }
            AppStart.await("the removal's question") { question()?.dialog?.isShowing == true }
            (question()!!.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            AppStart.await("the whiteboard removed") { call.whiteboard == null }
            AppStart.await("the whiteboard hidden") { !board.isShown }
        } finally {
            carol.close()
        }
    }

    @Test
    fun aGuestSeesTheWhiteboardButMayNotDrawOnIt() {
        val alice = CallScreen.offMain("alice's engine") { SignedInEngine("alice@standin.test", "alice-pass") }
        try {
            // Following the guest sign-in screen leads to the call screen of the guest's meeting.
            val screen = AppStart.follow<FragmentActivity>(CallScreen.joinAsGuest("design-team-guest-link"))
            AppStart.await("the guest's meeting") { StandIn.model.calls.callOf("c-group-team") != null }
            val callId = StandIn.model.calls.callOf("c-group-team")!!.callId
            CallScreen.offMain("alice's whiteboard") {
                runBlocking { alice.service(CallControlSvc::class).joinGroupCall(callId, MediaTypes.audioType()).awaitResultCall() }
                // This runs after the join has completed, in the same off-main block, with the
                // 1366 by 768 viewbox the first test expects.
                alice.service(WhiteboardService::class).enableWhiteboard(callId, RTCWhiteboardData.Viewbox().apply { width = 1366; height = 768 }).enqueue()
            }
            val board = screen.findViewById<View>(R.id.whiteboard_canvas)
            AppStart.await("the whiteboard shown") { board.isShown }
            // The call fragment is found here by its type, not by the CALL_FRAGMENT tag.
            val fragment = screen.supportFragmentManager.fragments.single { it is ConversationCallFragment }
            screen.findViewById<CircleCheckableButton>(R.id.btn_add_user).clickableView.performClick()
            val choices = CallScreen.shownDialog(fragment, "the add choices").requireView()
            // The edit choice is offered with the board, but the call's permissions refuse a guest its drawing mode.
            assertTrue(choices.findViewById<View>(R.id.edit_whiteboard).isShown)
            choices.findViewById<View>(R.id.edit_whiteboard).performClick()
            // Waiting until the fragment has no dialog left shows the choice was handled before
            // the panel is checked.
            AppStart.await("the choices closed") { !fragment.childFragmentManager.fragments.any { it is DialogFragment } }
            assertFalse(screen.findViewById<View>(R.id.whiteboard_drawing_panel).isShown)
        } finally {
            alice.close()
        }
    }
}
